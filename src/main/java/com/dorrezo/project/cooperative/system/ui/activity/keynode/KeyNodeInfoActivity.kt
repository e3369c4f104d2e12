/*
 * Shows the detail of one key node, fetched by the id passed in the launching intent, and lets the
 * user approve it or upload check material. initView builds the adapters first and then asks the
 * presenter for data, and the presenter answers through showList. showList fills the status badge
 * and text fields, the two file grids and the audit history, and decides which action the bottom
 * button offers. Approval goes through ApproveKeyNodeDialog, then submitApprove, then
 * presenter.addAudit, and showAudit reloads afterwards. Returning from KeyNodeAddActivity also
 * triggers a reload.
 */
package com.dorrezo.project.cooperative.system.ui.activity.keynode

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeInfoBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeInfoContract
import com.dorrezo.project.cooperative.system.presenter.keynode.KeyNodeInfoPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.monitor.ApproveKeyNodeDialog
import kotlinx.android.synthetic.main.activity_key_node_info.*

class KeyNodeInfoActivity : BaseActivity<KeyNodeInfoContract.View, KeyNodeInfoPresenter>(), KeyNodeInfoContract.View {

    // Grid for the bean's checkFile entries. It is lateinit and assigned in initAdapter, so
    // initAdapter must run before any showList call.
    private lateinit var addListAdapter: GridImageAdapter
    // Assigned in initAdapter; showList dereferences it with !! when an audit list arrives.
    var baseHistoryAdapter: BaseQuickAdapter<KeyNodeInfoBean.AuditListBean, BaseViewHolder>? = null
    // Kept as a field so onActivityResult can hand the person picked under request 1005 to the
    // open dialog.
    private var dialog: ApproveKeyNodeDialog? = null

    // Copied from bean.needAudit in showList and forwarded to KeyNodeAddActivity as the
    // "needAudit" extra.
    var needApprove: Boolean = false
    var addListResult: MutableList<LogsFileData> = ArrayList()
    private lateinit var menuListAdapter: GridImageAdapter
    var menuListResult: MutableList<LogsFileData> = ArrayList()
    // Set once from the intent. It is reused for every reload and stamped onto each approval
    // request.
    var nodeId = ""

    override fun initPresenter(): KeyNodeInfoPresenter {
        return KeyNodeInfoPresenter()
    }

    override fun initView() {

        setTitle("识别清单详情")
        showBackwardViewIco(R.drawable.back)

        // Must come before the fetch, because showList writes into the lateinit adapters.
        initAdapter()

        nodeId = intent.getStringExtra("beanId").toString()

        // The response arrives through showList; showExit is the other callback this view
        // implements.
        presenter.getPersonInfo(nodeId)
        initListener()
    }


    private fun initListener() {
        submitBtn.setOnClickListener {
            if (MyUtils.isFastDoubleClick())
                return@setOnClickListener
            // The label chooses the action. showList sets "审批" only for the assigned auditor, and
            // that label opens the approval dialog. Any other label opens KeyNodeAddActivity.
            if (submitBtn.text == "审批"){
                dialog = ApproveKeyNodeDialog(this)
                dialog?.show()
            }else{
                // Request code 1004 makes onActivityResult reload the node whatever result code
                // comes back.
                startActivityForResult(Intent(mAc, KeyNodeAddActivity::class.java).putExtra("BeanId", nodeId)
                        .putExtra("needAudit", needApprove), 1004)
            }
        }
    }


    // Overwrites the request's id with this node, then sends addAudit only after the user confirms
    // in the tip dialog. Choosing cancel sends nothing.
    fun submitApprove(re: ApproveRequest) {
        // 确定提交
        re.id = nodeId
        DialogUtil.showTipDialog(this, "提示", "是否提交审批？", "取消", "确定") { presenter.addAudit( re) }
    }

    private fun initAdapter() {

        baseHistoryAdapter = object : BaseQuickAdapter<KeyNodeInfoBean.AuditListBean, BaseViewHolder>(R.layout.list_item_dynamics_status) {
            override fun convert(helper: BaseViewHolder, list: KeyNodeInfoBean.AuditListBean) {
                val tv_log_review_name = helper.itemView.findViewById<TextView>(R.id.tv_log_review_name)
                val tv_log_review_content = helper.itemView.findViewById<TextView>(R.id.tv_log_review_content)
                val tv_log_review_time = helper.itemView.findViewById<TextView>(R.id.tv_log_review_time)
                val tv_log_review_state = helper.itemView.findViewById<TextView>(R.id.tv_log_review_status)
                val iv_log_review_state = helper.itemView.findViewById<ImageView>(R.id.iv_log_review_state)
                val line1 = helper.itemView.findViewById<View>(R.id.line1)
                // The divider is hidden on every history row.
                line1.visibility = View.GONE
                tv_log_review_name.text = list.userName


                // The else branch clears the text so a recycled row doesn't keep an earlier
                // opinion.
                if (!TextUtils.isEmpty(list.opinion)) {
                    tv_log_review_content.text = "意见：" + list.opinion
                } else {
                    tv_log_review_content.text = ""
                }
                tv_log_review_time.text = list.createTime
                tv_log_review_state.text = list.state
                // Each known state string gets its own colour, and only the pending state also
                // swaps the icon. Any unlisted state keeps the layout's default colour.
                if (list.state == "待审核") {
                    tv_log_review_state.setTextColor(resources.getColor(R.color.color_FFB000))
                    iv_log_review_state.setImageResource(R.drawable.timer_point_uncheck)
                } else if (list.state == "通过") {
                    tv_log_review_state.setTextColor(resources.getColor(R.color.baseblue))
                } else if (list.state == "驳回") {
                    tv_log_review_state.setTextColor(resources.getColor(R.color.color_ED4A4A))
                } else if (list.state == "已完成") {
                    tv_log_review_state.setTextColor(resources.getColor(R.color.color_24C68E))
                }

            }
        }
        approvalStatusRecycle.layoutManager = LinearLayoutManager(mAc)
        approvalStatusRecycle!!.adapter = baseHistoryAdapter

        addListAdapter = GridImageAdapter(mAc, addListResult)
        // Both grids are read-only, with no delete buttons. showList later replaces 9 with the
        // actual file count.
        addListAdapter.selectMax = 9
        addListAdapter.showDelete = false
        addListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val imgs = listOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                // The extension runs from the last dot and includes it, so "x/plan.JPG" gives
                // ".JPG" and is previewed. The match is case-sensitive, so ".Jpg" falls to the
                // download branch, and so does a null filePath.
                val extension = addListAdapter.data[position].filePath?.substring(addListAdapter.data[position].filePath!!.lastIndexOf("."))
                // Non-image files are downloaded, images are previewed
                if (!imgs.contains(extension)) {
                    DownFileUtil.getFilePermissionAndDownload(this@KeyNodeInfoActivity, FileUtils.parseImage(addListAdapter.data[position].filePath), "${addListAdapter.data[position].fileName}")
                } else {
                    previewPhotos(position, addListAdapter)
                }
            }

            override fun openPicture(position: Int) {

            }

        })

        // Three columns.
        addList.layoutManager = GridLayoutManager(mAc, 3)
        addList.adapter = addListAdapter

        // Same setup as the check-file grid, but backed by the bean's supportFile list.
        menuListAdapter = GridImageAdapter(mAc, menuListResult)
        menuListAdapter.selectMax = 9
        menuListAdapter.showDelete = false
        menuListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val imgs = listOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                val extension = menuListAdapter.data[position].filePath?.substring(menuListAdapter.data[position].filePath!!.lastIndexOf("."))
                // Non-image files are downloaded, images are previewed
                if (!imgs.contains(extension)) {
                    DownFileUtil.getFilePermissionAndDownload(this@KeyNodeInfoActivity, FileUtils.parseImage(menuListAdapter.data[position].filePath), "${menuListAdapter.data[position].fileName}")
                } else {
                    previewPhotos(position, menuListAdapter)
                }
            }

            override fun openPicture(position: Int) {

            }

        })

        menuList.layoutManager = GridLayoutManager(mAc, 3)
        menuList.adapter = menuListAdapter
    }

    // Passes every thumb of the given adapter and opens at the tapped position. This relies on
    // getFileThumbs keeping the same order as the adapter's data.
    private fun previewPhotos(position: Int, adapter: GridImageAdapter) {
        val builder = GPreviewBuilder.from(this)
                .to(ImageLookActivity::class.java)
                .setData(ArrayList(adapter.getFileThumbs()))
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
        builder.start()
    }

    override fun showList(bean: KeyNodeInfoBean?) {
        // The bottom bar is hidden first on every load, so it reappears only if one of the
        // conditions below holds for the fresh data.
        subRl.visibility=View.GONE
        lodingLayout.status = LoadingLayout.Success
        if (bean != null) {
            // Only codes 0 to 3 are mapped. Any other value leaves the badge's text and background
            // as they were.
            when(bean.status){
                0 -> {
                    status_tv.text = "待核查验收"
                    status_tv.setBackgroundResource(R.drawable.circular_4_blue)
                }
                1 -> {
                    status_tv.text = "未核查验收"
                    status_tv.setBackgroundResource(R.drawable.circular_4_e2)
                }
                2 -> {
                    status_tv.text = "已核查验收"
                    status_tv.setBackgroundResource(R.drawable.circular_4_gray3)
                }
                3->{
                    status_tv.text = "顺延"
                    status_tv.setBackgroundResource(R.drawable.circular_4_proplue)
                }
            }
            needApprove = bean.needAudit
            meetName.text = "类别:${bean.type ?: ""}"
            time.text = "完成核查时间: ${bean.finishTime ?: ""}"
            // Overrides the line above, so a missing finish time shows nothing instead of a bare
            // label.
            if (bean.finishTime == null) time.text = ""
            nodeName.text = bean.keyNodeName ?: ""
            palceRange.text = bean.subItemScope ?: ""
            nodeInfo.text = bean.keyNodeExplain ?: ""
            keyNode.text = bean.projectKeyNode ?: ""
            enginplace.text = bean.engineeringPart ?: ""
            remarks.text = bean.remark ?: ""
            val supportFile = bean.supportFile
            if (!supportFile.isNullOrEmpty()) {
                // selectMax tracks the file count, so 4 support files set it to 4.
                menuListAdapter.selectMax = supportFile.size
                menuListAdapter.data.clear()
                for (file in supportFile) {
                    val data = LogsFileData()
                    data.id = file.id
                    // Each server file is converted to LogsFileData, with its path normalised by
                    // FileUtils.parseImage.
                    data.filePath = FileUtils.parseImage(file.path)
                    data.fileName = file.name
                    menuListAdapter.add(data)
                }
                menuListAdapter.notifyDataSetChanged()
                menuListLL.visibility = View.VISIBLE
            } else {
                menuListLL.visibility = View.GONE
            }
            val checkFile = bean.checkFile
            if (!checkFile.isNullOrEmpty()) {
                addListAdapter.selectMax = checkFile.size
                addListAdapter.data.clear()
                for (file in checkFile) {
                    val data = LogsFileData()
                    data.id = file.id
                    data.filePath = FileUtils.parseImage(file.path)
                    data.fileName = file.name
                    addListAdapter.data.add(data)
                }
                addListAdapter.notifyDataSetChanged()
                addListLL.visibility = View.VISIBLE
                // The approve button appears only when check files exist, the node needs audit,
                // and auditId equals the logged-in user's id.
                if (bean.needAudit){//需要审批
                    if (bean.auditId == SPUtil.getUserId()){//并且是审批人
                        subRl.visibility = View.VISIBLE
                        submitBtn.text = "审批"
                    }
                }
            } else {
                addListLL.visibility = View.GONE
            }
            // This runs after the approval check. For status 1 or 3 with needUp set, the upload
            // label replaces "审批" even for the auditor.
            if (bean.status == 1 || bean.status == 3){//未核查验收或者顺延
                if (bean.needUp){//需要上传核查条件
                    subRl.visibility=View.VISIBLE
                    submitBtn.text = "上传核查条件"
                }
            }
            //审批历史列表
            val auditList = bean.auditList
            if (!auditList.isNullOrEmpty()) {
                // setList replaces the whole history rather than appending to it.
                baseHistoryAdapter!!.setList(bean.auditList)
                approvalHistoryRl.visibility = View.VISIBLE
            } else {
                approvalHistoryRl.visibility = View.GONE
            }
        }
    }

    // Called after addAudit succeeds. It refetches so the status, button and history reflect the
    // new audit.
    override fun showAudit() {
        presenter.getPersonInfo(nodeId)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code, so a cancelled upload screen also triggers a refetch.
        if (requestCode == 1004 ) {
            presenter.getPersonInfo(nodeId)
        }

        if (resultCode == RESULT_OK && requestCode==1005) {
            // Request 1005 with RESULT_OK carries the picked person as a serializable "userBean".
            val bean = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
            bean?.let {
                // The ids are compared as strings, with companyUserId formatted through a
                // template. A match with the current user shows a toast and stops before the
                // dialog is updated.
                if (TextUtils.equals(SPUtil.getUserId(),"${it.companyUserId}")){
                    showToast("审批人不能选择自己")
                    return
                }
                dialog?.setApprovel(it)
            }
        }

    }


    // Supplies the layout whose synthetic view ids this class uses.
    override fun getContentViewId(): Int {
        return R.layout.activity_key_node_info
    }
}
