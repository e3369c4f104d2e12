/*
 * Collects the fields of a new pricing request and hands them to AddPricingPresenter. Tapping the
 * project, company or category row asks the presenter for a list. The presenter answers through
 * showProjectList, showCompanyList or showTypeList, each of which fills an adapter and opens it in
 * a bottom dialog. Choosing an item stores it on the presenter and dismisses the dialog, and
 * updateSelected copies the presenter's project, company and type into the labels. The submit
 * button validates the form in a fixed order, builds an AddPricingDataBean and calls
 * presenter.saveOrSubmit; addPricingSuccess then returns RESULT_OK to the caller that used start.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.AddPricingDataBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingTypeBean
import com.dorrezo.project.cooperative.system.contract.pricing.AddPricingContract
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.presenter.pricing.AddPricingPresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class AddPricingActivity : BaseActivity<AddPricingContract.View, AddPricingPresenter>(),
    AddPricingContract.View {

    /**
     * The adapters live as long as the activity, so each reopened dialog reuses the same adapter
     * and keeps its highlighted selection.
     */
    private val projectAdapter = CommonFilterAdapter()
    private val companyAdapter = CommonFilterAdapter()
    private val typeAdapter = PricingTypeAdapter()


    override fun initPresenter(): AddPricingPresenter {
        return AddPricingPresenter()
    }


    override fun initView() {
        setTitle("发起核价")
        showBackwardView(true)
        findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
            presenter.getProjectList(mAc)
        }
        findViewById<RelativeLayout>(R.id.rlCompany).setOnClickListener {
            presenter.getCompanyList(mAc)
        }
        findViewById<RelativeLayout>(R.id.rlCategory).setOnClickListener {
            presenter.getTypeList(mAc)
        }
        findViewById<RelativeLayout>(R.id.rlStartTime).setOnClickListener {
            // The picked date is written as yyyy-MM-dd text, and saveOrSubmit later parses the
            // label with that same pattern, so the two formats must stay matched.
            DialogShowUtils.showTimePicker(this@AddPricingActivity) { date, v ->
                val startTimeView = findViewById<TextView>(R.id.tvStartTime)
                startTimeView.text = DateUtil.date2yyyy_MM_dd(date)
            }
        }
        findViewById<RelativeLayout>(R.id.rlEndTime).setOnClickListener {
            DialogShowUtils.showTimePicker(this@AddPricingActivity) { date, v ->
                val endTimeView = findViewById<TextView>(R.id.tvEndTime)
                endTimeView.text = DateUtil.date2yyyy_MM_dd(date)
            }
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Passes false as isSave, and the presenter receives that flag unchanged.
            saveOrSubmit(false)
        }
        initAdapter()
        // Preselects the stored project only when both the saved project name and the project id
        // are non-empty; the project label is not refreshed here.
        val userInfo = SPUtil.getUserInfo()
        val name = userInfo?.projectName.orEmpty()
        val project = SPUtil.getProjectId()
        if (name.isNotEmpty()) {
            if (project.isNotEmpty()) {
                presenter.project = (
                    CommonFilterBean(
                        project,
                        name
                    )
                )
                projectAdapter.selected = project
            }
        }

    }

    private fun initAdapter() {
        // Picking a project stores it, highlights it, and clears the company highlight before
        // closing the dialog.
        projectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = projectAdapter.getItem(position)
            presenter.project = item
            projectAdapter.selected = item.id
            companyAdapter.selected = null
            DialogUtil.dismissDialog()
        }
        companyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = companyAdapter.getItem(position)
            presenter.company = item
            companyAdapter.selected = item.id
            DialogUtil.dismissDialog()
        }
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = typeAdapter.getItem(position)
            presenter.type = item
            typeAdapter.selected = item.id
            DialogUtil.dismissDialog()
        }
    }

    override fun showProjectList(list: List<MyProjectBean.ListBeanX>) {
        // Ids are converted with toString, so the bean holds text ids that compare with the string
        // selection set from SPUtil.getProjectId at startup.
        projectAdapter.setList(list?.map { CommonFilterBean(it.id.toString(), it.projectName) })
        DialogShowUtils.showBottomListDialog(mAc, projectAdapter)
    }

    override fun showCompanyList(list: List<PersonManagerCompanyBean.CompanyVosBean>) {
        // A missing company id or name becomes an empty string rather than null.
        companyAdapter.setList(list?.map {
            CommonFilterBean(
                it.companyId.orEmpty(),
                it.companyName.orEmpty()
            )
        })
        DialogShowUtils.showBottomListDialog(mAc, companyAdapter)
    }

    override fun showTypeList(list: List<PricingTypeBean>) {
        typeAdapter.setList(list)
        DialogShowUtils.showBottomListDialog(mAc, typeAdapter)
    }

    override fun updateSelected() {
        findViewById<TextView>(R.id.tvProjectValue).text = presenter.project?.name
        findViewById<TextView>(R.id.tvCompanyValue).text = presenter.company?.name
        findViewById<TextView>(R.id.tvCategoryValue).text = presenter.type?.name
        // A null needDate counts as false: the date row hides and both date labels are emptied, so
        // a hidden, stale date cannot pass validation or be sent.
        if (presenter.type?.needDate == true) {
            findViewById<LinearLayout>(R.id.llTimeRegion).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llTimeRegion).visibility = View.GONE
            findViewById<TextView>(R.id.tvEndTime).text = null
            findViewById<TextView>(R.id.tvStartTime).text = null
        }
    }

    /**
     * Checks run in the order project, company, department, category, subject, then dates; the
     * first failure shows one toast and returns, so each tap gives at most one message.
     */
    private fun saveOrSubmit(isSave: Boolean) {
        val project = presenter.project
        if (project == null) {
            showToast("请选择项目")
            return
        }
        val company = presenter.company
        if (company == null) {
            showToast("请选择发起单位")
            return
        }
        // The department is only checked for emptiness, not trimmed, so a value of only spaces
        // passes, unlike the subject.
        val dept = findViewById<EditText>(R.id.etDeptValue).text
        if (dept.isNullOrEmpty()) {
            showToast("请选择报送部门")
            return
        }
        val type = presenter.type
        if (type == null) {
            showToast("请选择核价类别")
            return
        }
        val subject = findViewById<EditText>(R.id.etSubjectValue).text.toString().trim()
        var startTime: String? = findViewById<TextView>(R.id.tvStartTime).text.toString()
        var endTime: String? = findViewById<TextView>(R.id.tvEndTime).text.toString()
        if (subject.isEmpty()) {
            showToast("请输入核价主题")
            return
        }
        if (type.needDate == true) {
            if (startTime.isNullOrEmpty()) {
                showToast("请选择开始时间")
                return
            }
            if (endTime.isNullOrEmpty()) {
                showToast("请选择结束时间")
                return
            }
            // Rejects only when the start is strictly later than the end. For example, a start one
            // day after the end makes after() true, so the toast shows and nothing is sent; equal
            // dates pass.
            val isEndTimeAfterStartTime = DateUtil.string2Date(startTime, "yyyy-MM-dd")
                .after(DateUtil.string2Date(endTime, "yyyy-MM-dd"))
            if (isEndTimeAfterStartTime) {
                showToast("结束时间需晚于开始时间")
                return
            }
        } else {
            // When the category needs no dates, both times go to the bean as null rather than as
            // empty strings.
            startTime = null
            endTime = null
        }
        val bean = AddPricingDataBean(
            project.id,
            company.id,
            dept.toString(),
            type.id,
            subject.toString(),
            startTime,
            endTime
        )
        presenter.saveOrSubmit(isSave, bean, mAc)
    }

    /**
     * isSave is not read here; every success shows the same toast, sets RESULT_OK and closes the
     * screen.
     */
    override fun addPricingSuccess(isSave: Boolean) {
        showToast("添加成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    /**
     * Renders category names in a bottom list. The selected setter refreshes the whole list, so
     * convert recolours every row, painting the row whose id matches in red and the others in the
     * default colour.
     */
    inner class PricingTypeAdapter :
        BaseQuickAdapter<PricingTypeBean, BaseViewHolder>(R.layout.list_item_deal_project) {

        var selected: String? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: PricingTypeBean) {
            holder.setText(R.id.title, item.name)
            holder.setTextColorRes(
                R.id.title,
                if (selected == item.id) R.color.lib_red else R.color.color_28343C
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_pricing_add
    }

    companion object {
        /**
         * start
         *
         * @param context     上下文
         * @param requestCode 跳转码
         */
        @JvmStatic
        fun start(context: Activity, requestCode: Int) {
            // Started for a result so that the calling activity receives the RESULT_OK set in
            // addPricingSuccess.
            val intent = Intent(context, AddPricingActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
