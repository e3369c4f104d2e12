/*
 * Collects a project progress entry, either new or loaded for editing, and sends it as a draft or
 * submits it for approval. initView reads the intent extras and sets presenter.projectId. For a
 * new entry it defaults to a monthly cycle and loads a blank approver list; otherwise it loads the
 * stored detail and its approvers. The presenter answers through showDetail, showAuditList,
 * getProgressStateSuccess, addSuccess and addFailed. The chosen codes and dates are kept in fields
 * that save reads when it builds the AddProgressRequest.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.FilterAdapter
import com.dorrezo.project.cooperative.system.adapter.StateFilterAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.enum_.ProgressCycleEnum
import com.dorrezo.project.cooperative.system.bean.plan.AddProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.AuditItemBean
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditListBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.plan.AddProjectProgressContract
import com.dorrezo.project.cooperative.system.presenter.plan.AddProjectProgressPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

/**
 * 新增项目进度 提交审批
 */
class AddProjectProgressActivity :
    BaseActivity<AddProjectProgressContract.View, AddProjectProgressPresenter>(),
    AddProjectProgressContract.View {
    /**
     * One adapter instance serves the progress-state picker, whether the picker is opened from
     * showStateFilter or from getProgressStateSuccess.
     */
    private val filterAdapter by lazy { StateFilterAdapter() }
    /**
     * Holds one row per approval post. Rows are changed in place when a person is picked, and save
     * reads them back from auditAdapter.data.
     */
    private val auditAdapter by lazy { AuditAdapter() }
    /**
     * One adapter is shared by all approver rows. Its click listener is replaced on every row tap,
     * so a pick is written to the row that was last tapped.
     */
    private val userAdapter by lazy { UserAdapter() }
    /**
     * Null for a new entry. When editing it holds the entry id, which is sent as the request id
     * and used to load the detail and approvers.
     */
    private var progressId: String? = null
    /**
     * Cycle code. In changeDateType, "1" gives weekly labels and "2" gives monthly ones. It must
     * be non-empty to submit.
     */
    private var dateTypeCode: String? = null
    private var stateCode: String? = null
    /**
     * Falls back to "1" when the extra is absent. Any other value makes approver rows ignore taps.
     */
    private var auditState: String? = null //1 可修改审批人  2 不可修改

    companion object {
        @JvmStatic
        fun start(context: Context, projectId: String?, id: String?=null,auditState:String?="1") {
            context.startActivity(
                Intent(context, AddProjectProgressActivity::class.java)
                    .putExtra("projectId", projectId).putExtra("id",id)
                    .putExtra("auditState",auditState)
            )
        }
    }

    override fun initPresenter() = AddProjectProgressPresenter()

    override fun initView() {
        setTitle("提交进度")
        showBackwardViewIco(R.drawable.back)
        showTitleLine()
        // start always puts the "id" key, so hasExtra can be true while getStringExtra still
        // returns null, leaving progressId null as for a new entry.
        if (intent.hasExtra("id")) {
            progressId = intent.getStringExtra("id")
        }
        auditState=intent.getStringExtra("auditState") ?: "1"
        presenter.projectId = if (intent.hasExtra("projectId")) {
            intent.getStringExtra("projectId")
        } else {
            SPUtil.getProjectId()
        }
        initListener()
        initAdapter()
        // Prefetches the state list with showPopup false, so the callback only caches it and the
        // state picker can later open without waiting.
        presenter.getProgressState(false,mAc)
        // New entry: the cycle field and the labels are preset to the monthly option before any
        // input.
        if (progressId == null) {
            LoadingDialogUtil.showLoadingProgressDialog(mAc)
            findViewById<TextView>(R.id.tv_progress_cycle).text =
                ProgressCycleEnum.MONTH.text
            dateTypeCode = ProgressCycleEnum.MONTH.code
            changeDateType(ProgressCycleEnum.MONTH.code)
            // A null id asks for a blank approver template; showAuditList then preselects posts
            // that have a single candidate.
            presenter.getProgressAuditList(null,mAc)
        } else {
            LoadingDialogUtil.showLoadingProgressDialog(mAc)
            // progressId is non-null in this branch because of the check above.
            presenter.getProgressDetail(progressId!!,mAc)
            presenter.getProgressAuditList(progressId,mAc)
        }
    }

    private fun initAdapter() {
        // Shows the picked state's text in the view and keeps its code in stateCode for the
        // request.
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = filterAdapter.getItem(position)
            findViewById<TextView>(R.id.tv_progress_state).text = item.msg
            stateCode = item.code
            DialogUtil.dismissDialog()
        }
        findViewById<RecyclerView>(R.id.recycler_audit).adapter = auditAdapter
        auditAdapter.setOnItemClickListener { adapter, view, position ->
            if (auditState=="1") {
                val auditItem = auditAdapter.getItem(position)
                userAdapter.setList(auditItem.userVos)
                // Registered again on each row tap so that the closure captures this auditItem
                // rather than an earlier row.
                userAdapter.setOnItemClickListener { adapter, view, position2 ->
                    val person = userAdapter.getItem(position2)
                    auditItem.userId = person.userId
                    auditItem.userName = person.userName
                    // A full refresh is needed because the row object was changed in place; the
                    // list itself was not replaced.
                    auditAdapter.notifyDataSetChanged()
                    DialogUtil.dismissDialog()
                }
                DialogShowUtils.showBottomListDialog(mAc, userAdapter)
            }

        }
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.ll_progress_cycle).setOnClickListener { showCycleFilter() }
        findViewById<LinearLayout>(R.id.ll_progress_state).setOnClickListener { showStateFilter() }
        findViewById<LinearLayout>(R.id.ll_progress_starttime).setOnClickListener {
            showSelectDate(this, StartDateSelectedAction(this))
        }
        findViewById<LinearLayout>(R.id.ll_progress_endtime).setOnClickListener {
            showSelectDate(this, EndDateSelectedAction(this))
        }
        // Submit validates every field and approver. Staging skips all checks and saves a draft.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            save(true)
        }
        findViewById<TextView>(R.id.tv_staging).setOnClickListener {
            save(false)
        }
    }

    private fun showCycleFilter() {
        val adapter = FilterAdapter()
        // Entries with an empty code are left out, so only selectable cycles are listed.
        adapter.setList(
            ProgressCycleEnum.values().filter { item -> item.code.isNotEmpty() }
        )
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            findViewById<TextView>(R.id.tv_progress_cycle).text = item.text
            dateTypeCode = item.code
            changeDateType(item.code)
            DialogUtil.dismissDialog()
        }
        DialogShowUtils.showBottomListDialog(this, adapter)
    }

    private fun showStateFilter() {
        // The list may still be missing if the prefetch has not returned or came back empty. It is
        // fetched again with showPopup true, and getProgressStateSuccess opens the dialog.
        if (presenter.progressStateList.isNullOrEmpty()) {
            presenter.getProgressState(true,mAc)
        } else {
            filterAdapter.setList(presenter.progressStateList)
            DialogShowUtils.showBottomListDialog(this, filterAdapter)
        }
    }

    /**
     * Validation only runs for a submit. A draft sends whatever is filled, empty fields included.
     */
    private fun save(isSubmit: Boolean) {
        val current_month =
            findViewById<EditText>(R.id.et_progress_current_month).text.toString()
        val current_month_rate =
            findViewById<EditText>(R.id.et_progress_current_month_rate).text.toString()
        val current_month_scheme =
            findViewById<EditText>(R.id.et_progress_current_month_scheme).text.toString()
        val next_month =
            findViewById<EditText>(R.id.et_progress_next_month).text.toString()
        // Eight values are required. For example, if both dates are set but next_month is blank,
        // the toast shows and nothing is sent.
        if (isSubmit && (dateTypeCode.isNullOrEmpty() || stateCode.isNullOrEmpty() || current_month_rate.isEmpty() || current_month.isEmpty()
                    || startTimeFormat.isNullOrEmpty() || endTimeFormat.isNullOrEmpty() || next_month.isEmpty() || current_month_scheme.isEmpty())
        ) {
            showToast("请完善进度信息")
            return
        }
        //检测审批人
        if (isSubmit && auditAdapter.data.count { item -> item.userId.isNullOrEmpty() } > 0) {
            showToast("请选择审核人员")
            return
        }
        // status is "2" for a submit and "1" for a draft. An unpicked approver, possible only in a
        // draft, is sent with an empty userId.
        val request = AddProgressRequest(
            id = progressId,
            completion = current_month_rate,
            currentCyclePlan = current_month,
            dateType = dateTypeCode,
            endTime = endTimeFormat,
            startTime = startTimeFormat,
            nextCyclePlan = next_month,
            problemsAndSolutions = current_month_scheme,
            projectId = presenter.projectId,
            state = stateCode,
            status = if (isSubmit) "2" else "1",
            postId = auditAdapter.data.map { item ->
                AuditItemBean(
                    postId = item.postId,
                    userId = item.userId ?: ""
                )
            }
        )
        // The loading dialog stays until addSuccess or addFailed cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(mAc)
        presenter.submit(request,mAc)
    }

    /**
     * These hold the dates in the yyyy-MM-dd form that showDetail receives. They are sent as is
     * and must be non-empty to submit.
     */
    var startTimeFormat: String? = null
    var endTimeFormat: String? = null

    /**
     * Fills the form from a stored entry and keeps its raw codes and dates, so that save sends
     * them back unchanged unless the user picks new ones.
     */
    override fun showDetail(detail: ProjectProgressDetailBean) {
        startTimeFormat = detail.startTime
        endTimeFormat = detail.endTime
        findViewById<TextView>(R.id.tv_progress_cycle).text = detail.dateTypeMsg
        // Shows the date as year, month and day in Chinese form. A parse failure shows empty text,
        // but startTimeFormat keeps the raw value.
        findViewById<TextView>(R.id.tv_progress_starttime).text = try {
            DateUtil.stringDate2String(detail.startTime, "yyyy-MM-dd", "yyyy年MM月dd日")
        } catch (e: Exception) {
            ""
        }
        findViewById<TextView>(R.id.tv_progress_endtime).text = try {
            DateUtil.stringDate2String(detail.endTime, "yyyy-MM-dd", "yyyy年MM月dd日")
        } catch (e: Exception) {
            ""
        }
        findViewById<TextView>(R.id.tv_progress_state).text = detail.stateMsg
        findViewById<EditText>(R.id.et_progress_current_month).setText(detail.currentCyclePlan)
        findViewById<EditText>(R.id.et_progress_current_month_rate).setText(detail.completion)
        findViewById<EditText>(R.id.et_progress_current_month_scheme).setText(detail.problemsAndSolutions)
        findViewById<EditText>(R.id.et_progress_next_month).setText(detail.nextCyclePlan)
        dateTypeCode = detail.dateType
        stateCode = detail.state
        // Relabels the plan fields to match the stored cycle.
        changeDateType(detail.dateType)
    }

    /**
     * Only codes "1" and "2" change the labels and hints. Any other code, null included, leaves
     * the current text as it is.
     */
    private fun changeDateType(dateType: String?) {
        if (dateType == "1") {
            findViewById<TextView>(R.id.et_progress_next_month_label).text = "下周计划"
            findViewById<TextView>(R.id.et_progress_current_month_label).text = "本周计划"
            findViewById<EditText>(R.id.et_progress_current_month).hint = "请输入本周计划"
            findViewById<EditText>(R.id.et_progress_current_month_rate).hint = "请输入本周完成情况"
            findViewById<EditText>(R.id.et_progress_next_month).hint = "请输入下周计划"
        } else if (dateType == "2") {
            findViewById<TextView>(R.id.et_progress_next_month_label).text = "下月计划"
            findViewById<TextView>(R.id.et_progress_current_month_label).text = "本月计划"
            findViewById<EditText>(R.id.et_progress_current_month).hint = "请输入本月计划"
            findViewById<EditText>(R.id.et_progress_current_month_rate).hint = "请输入本月完成情况"
            findViewById<EditText>(R.id.et_progress_next_month).hint = "请输入下月计划"
        }
    }

    /**
     * Only shows the message. The form stays editable with whatever it already holds.
     */
    override fun getDetailFailed(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showAuditList(list: List<ProgressAuditListBean>) {
        // Editing: each stored userId is matched against its candidates to find a display name.
        // When nothing matches, userName becomes null while userId stays set.
        if (progressId != null) {
            list.forEach { item ->
                if (!item.userId.isNullOrEmpty()) {
                    item.userName =
                        item.userVos?.firstOrNull { it.userId == item.userId }?.userName
                }
            }
        } else {
            // New entry: a post with exactly one candidate is preselected. Posts with none or
            // several stay empty, so a submit is blocked until each one is picked.
            list.forEach { item ->
                if (item.userVos?.size == 1) {
                    item.userId = item.userVos?.firstOrNull()?.userId
                    item.userName = item.userVos?.firstOrNull()?.userName
                }
            }
        }
        auditAdapter.setList(list)
    }

    override fun getProgressStateSuccess(showPopup: Boolean?) {
        // True only for the request made by showStateFilter. The prefetch in initView passes
        // false, so it just caches the list.
        if (showPopup == true) {
            filterAdapter.setList(presenter.progressStateList)
            DialogShowUtils.showBottomListDialog(this, filterAdapter)
        }
    }

    override fun getContentViewId() = R.layout.activity_project_progress_add

    override fun addSuccess() {
        LoadingDialogUtil.cancelProgressDialog()
        showToast("提交成功")
        // Closes the screen once the entry has been saved or submitted.
        finish()
    }

    override fun addFailed(errorMsg: String) {
        LoadingDialogUtil.cancelProgressDialog()
        showToast(errorMsg)
    }
}
