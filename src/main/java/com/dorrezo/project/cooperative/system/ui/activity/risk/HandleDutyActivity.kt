/*
 * Collects the documents for one duty item and submits it for acceptance. The item arrives as a
 * Serializable extra, and its uploadFiles list drives both the adapter rows and the total,
 * finished and remaining counters. Tapping a row opens DutyDocUploadActivity for that row's
 * fileType, and tapping the acceptor row opens SelectPersonActivity. Both results come back
 * through onActivityResult, which updates bean or personBean in place and redraws the counters.
 * submit checks the inputs, flattens all uploaded files into a HandleDutyRequest and hands it to
 * the presenter. handleSuccess then posts a DutyChangedEvent and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.event.DutyChangedEvent
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.bean.risk.DutyDocFileBean
import com.dorrezo.project.cooperative.system.bean.risk.DutyDocListBean
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.bean.risk.HandleDutyFileBean
import com.dorrezo.project.cooperative.system.bean.risk.HandleDutyRequest
import com.dorrezo.project.cooperative.system.contract.risk.HandleDutyContract
import com.dorrezo.project.cooperative.system.presenter.risk.HandleDutyPresenter
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil

import org.greenrobot.eventbus.EventBus

class HandleDutyActivity : BaseActivity<HandleDutyContract.View, HandleDutyPresenter>(),
    HandleDutyContract.View {
    override fun initPresenter(): HandleDutyPresenter = HandleDutyPresenter()

    override fun getContentViewId(): Int {
        return R.layout.activity_duty_handle
    }

    override fun initView() {
        setTitle("资料清单")
        showBackwardViewIco(R.drawable.back)
        // bean and projectId are lateinit and must be assigned here before refreshData or any
        // click handler reads them. If no projectId extra was passed, the stored project from
        // SPUtil is used.
        bean = intent.getSerializableExtra("bean") as DutyItemBean
        projectId = intent.getStringExtra("projectId") ?: SPUtil.getProjectId()
        // Reading the property here creates the lazy adapter before the empty view and item
        // listener are attached to it.
        val adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The row's fileType is passed along so the returned result can be matched back to
            // this row.
            DutyDocUploadActivity.start(this, item.fileType, REQUEST_FILE)
        }

        findViewById<RelativeLayout>(R.id.rlType).setOnClickListener {
            val intent = Intent(this, SelectPersonActivity::class.java)
            intent.putExtra("projectId", projectId)
            startActivityForResult(intent, REQUEST_USER)
        }
        refreshData()
        findViewById<TextView>(R.id.submit).setOnClickListener {
            submit()
        }
    }


    private fun refreshData() {
        // The adapter shows the same DutyDocListBean objects that onActivityResult later changes,
        // so calling this again redraws the new state.
        adapter.setList(bean.uploadFiles)
        val list = (bean.uploadFiles ?: emptyList())
        val all = list.size
        // A type counts as finished when it has at least one file. For example, 5 types with files
        // on 3 gives all 5, finish 3 and undo 2.
        val finish = list.count { !it.fileList.isNullOrEmpty() }
        findViewById<TextView>(R.id.tv_all).text = all.toString()
        findViewById<TextView>(R.id.tv_finish).text = finish.toString()
        findViewById<TextView>(R.id.tv_undo).text = (all - finish).toString()
    }

    private fun submit() {
        // The checks run in order: acceptor chosen, then bean.isFinish(), then a non-empty
        // situation text. The first failure shows a toast and stops.
        if (personBean == null) {
            showToast("请选择验收人")
            return
        }
        if (!bean.isFinish()) {
            showToast("请上传所有文档资料")
            return
        }
        val situation = findViewById<EditText>(R.id.finishSituation).text.toString()
        if (situation.isEmpty()) {
            showToast("请填写完成情况")
            return
        }
        // Each uploaded file becomes one entry tagged with its owning type. Type A with 2 files
        // and type B with 1 file gives 3 entries.
        val list = mutableListOf<HandleDutyFileBean>()
        bean.uploadFiles?.forEach {
            val fileList = it.fileList
            fileList?.forEach { f ->
                list.add(HandleDutyFileBean(f.id, it.fileType))
            }
        }
        val hdr = HandleDutyRequest(
            bean.id,
            personBean!!.companyUserId.toString(),
            "",
            list,
            situation
        )
        // The presenter calls back handleSuccess once the submission succeeds.
        presenter.submit(mAc, hdr)
    }

    override fun handleSuccess() {
        showToast("提交成功")
        EventBus.getDefault().post(DutyChangedEvent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, such as a cancelled picker, leave the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_USER) {
                // The chosen person's name is shown in the acceptor row. A null result clears both
                // the field and the text.
                personBean = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                findViewById<TextView>(R.id.type).text = personBean?.name
            } else if (requestCode == REQUEST_FILE) {
                val type = data?.getStringExtra("type")
                val files = data?.getSerializableExtra("data") as ArrayList<UploadFileEntity>?

                if (!type.isNullOrEmpty() && !files.isNullOrEmpty()) {
                    // findLast means the last entry wins if several entries share a fileType. If
                    // none matches, temp is null and nothing changes.
                    val temp = bean.uploadFiles?.findLast { it.fileType == type }
                    // The returned files replace the type's list rather than being appended to it.
                    // A missing id or path becomes an empty string.
                    temp?.fileList = files.map {
                        DutyDocFileBean(it.id ?: "", "", it.path ?: "", "", it.localFilePath)
                    }.toMutableList()
                    refreshData()
                }
            }
        }
    }

    private lateinit var bean: DutyItemBean
    private var personBean : CooperationPersonnelBean.DataBean? = null
    private lateinit var projectId: String
    /**
     * The adapter starts with no data and is created on first access. refreshData fills it.
     */
    private  val adapter: BaseQuickAdapter<DutyDocListBean, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<DutyDocListBean, BaseViewHolder>(R.layout.item_duty_handle, null) {
            override fun convert(holder: BaseViewHolder, item: DutyDocListBean) {
                holder.setText(R.id.typeHint, item.name)
                val list = item.fileList
                // A row shows "已完成" when its type has any file and blank text otherwise.
                if (list.isNullOrEmpty()) {
                    holder.setText(R.id.type, null)
                } else {
                    holder.setText(R.id.type, "已完成")
                }
            }
        }
    }

    companion object {
        /**
         * These two codes tell apart the person-picker result and the file-upload result in
         * onActivityResult.
         */
        const val REQUEST_USER: Int = 1001
        const val REQUEST_FILE: Int = 1002

        @JvmStatic
        fun start(context: Context, bean: DutyItemBean, projectId: String) {
            val intent = Intent(context, HandleDutyActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("projectId", projectId)
            context.startActivity(intent)
        }
    }
}
