/*
 * Shows one certification record for review and lets the reviewer approve or reject it. initView
 * builds the three list adapters, reads the record id from the launching intent and asks the
 * presenter for the detail. The presenter answers through showVerifyDetail, which fills the text
 * fields, the identity images, the project rows, the attachment rows and the review history.
 * submitApprove stamps the stored id onto a request, asks for confirmation and then sends it
 * through presenter.verifyAudit. showVerifyAudit then reloads the same record, so the screen shows
 * the new status and history.
 */
package com.dorrezo.project.cooperative.system.ui.activity.certification

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.certification.CertificationAddFileBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationApproveContract
import com.dorrezo.project.cooperative.system.presenter.certification.CertificationApprovePresenter
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.ApproveCertificationDialog
import com.dorrezo.project.cooperative.system.widget.RoundImageView

class CertificationApproveActivity : BaseActivity<CertificationApproveContract.View, CertificationApprovePresenter>(), CertificationApproveContract.View {
    /**
     * Set once in initView and reused by submitApprove and the reload in showVerifyAudit; a
     * missing extra becomes the text "null" through toString on a null String.
     */
    var id: String = ""
    private var baseQuickAdapter: BaseQuickAdapter<CertificationAddFileBean, BaseViewHolder>? = null
    private var baseProjectAdapter: BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.ProjectListBean, BaseViewHolder>? = null
    var baseHistoryAdapter: BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.OperatorHistoryBean, BaseViewHolder>? = null
    private var dialog: ApproveCertificationDialog? = null
    /**
     * Attachment rows rebuilt by showVerifyDetail; it is cleared only when the record has files,
     * so an empty file list leaves the previous rows in place.
     */
    var list: MutableList<CertificationAddFileBean> = ArrayList()
    /**
     * These three hold the raw paths of the portrait, ID front and ID back exactly as received,
     * before FileUtils.parseImage turns them into load targets.
     */
    private var peronImg = ""
    private var peronZImg = ""
    private var peronFImg = ""
    /**
     * Read by the project adapter each time a row binds, so showVerifyDetail assigns it before
     * handing the project list to that adapter.
     */
    private var company = ""

    override fun initPresenter(): CertificationApprovePresenter {
        return CertificationApprovePresenter()
    }

    override fun initView() {
        title = "审批资质"
        showBackwardViewIco(R.drawable.back)
        // Adapters must exist before the detail request, because showVerifyDetail dereferences
        // them with !! when the presenter answers.
        initAdapter()
        id = intent.getStringExtra("id").toString()
        presenter.verifyDetail(id)
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            // Ignores a second tap that arrives too soon after the first, so only one dialog
            // opens.
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // A fresh dialog is built on every accepted tap and replaces the previous reference.
            dialog = ApproveCertificationDialog(this,)
            dialog!!.show()
        }
    }


    private fun initAdapter() {

        // History rows: the status text picks one of four colours by exact match; any other status
        // keeps the colour the row view already had.
        baseHistoryAdapter = object : BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.OperatorHistoryBean, BaseViewHolder>(R.layout.list_item_dynamics_status) {
            override fun convert(holder: BaseViewHolder, item: CertificationInfoBean.BaseInfoBean.OperatorHistoryBean) {
                val name = holder.itemView.findViewById<TextView>(R.id.tv_log_review_name)
                val content = holder.itemView.findViewById<TextView>(R.id.tv_log_review_content)
                val time = holder.itemView.findViewById<TextView>(R.id.tv_log_review_time)
                val status = holder.itemView.findViewById<TextView>(R.id.tv_log_review_status)
                val statusIcon = holder.itemView.findViewById<ImageView>(R.id.review_status_icon)
                name.text = item.operator
                // When there is no opinion, the "意见：" line is cleared.
                if (!TextUtils.isEmpty(item.opinion)) {
                    content.text = "意见：${item.opinion}"
                } else {
                    content.text = ""
                }
                time.text = item.operatorTime
                status.text = item.operatorStatus
                // Only the pending status swaps the timeline icon; other statuses leave the icon
                // as the row view already shows it, since RecyclerView reuses row views.
                if (item.operatorStatus == "待审核") {
                    status.setTextColor(resources.getColor(R.color.color_FFB000))
                    statusIcon.setImageResource(R.drawable.timer_point_uncheck)
                } else if (item.operatorStatus == "审核通过") {
                    status.setTextColor(resources.getColor(R.color.baseblue))
                } else if (item.operatorStatus == "审核不通过") {
                    status.setTextColor(resources.getColor(R.color.color_ED4A4A))
                } else if (item.operatorStatus == "已完成") {
                    status.setTextColor(resources.getColor(R.color.color_24C68E))
                }
            }
        }
        val approvalStatusRecycle = findViewById<RecyclerView>(R.id.approvalStatusRecycle)
        approvalStatusRecycle.layoutManager = LinearLayoutManager(this)
        approvalStatusRecycle.adapter = baseHistoryAdapter



        baseProjectAdapter = object : BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.ProjectListBean, BaseViewHolder>(R.layout.item_list_certification_project) {
            override fun convert(holder: BaseViewHolder, item: CertificationInfoBean.BaseInfoBean.ProjectListBean) {
                holder.itemView.findViewById<TextView>(R.id.projectName).text = item.projectName
                // Numbering is 1-based from the row position, so position 0 reads "项目1:" and
                // position 2 reads "项目3:".
                holder.itemView.findViewById<TextView>(R.id.projectHint).text = "项目${holder.absoluteAdapterPosition + 1}:"
                holder.itemView.findViewById<TextView>(R.id.unit).text = company
                // Shows only the first post; postList must hold at least one entry, because
                // first() throws NoSuchElementException on an empty list.
                holder.itemView.findViewById<TextView>(R.id.post).text = item.postList.first().postName
            }

        }
        val projectRecycleView = findViewById<RecyclerView>(R.id.projectRecycleView)
        projectRecycleView.layoutManager = LinearLayoutManager(this)
        projectRecycleView.adapter = baseProjectAdapter



        baseQuickAdapter = object : BaseQuickAdapter<CertificationAddFileBean, BaseViewHolder>(R.layout.item_list_certification_add) {
            override fun convert(holder: BaseViewHolder, item: CertificationAddFileBean) {
                val fileName = holder.itemView.findViewById<TextView>(R.id.guidangName)
                val title = holder.itemView.findViewById<TextView>(R.id.meetGuidangHint)
                val left = holder.itemView.findViewById<RelativeLayout>(R.id.item_ll)
                val add = holder.itemView.findViewById<ImageView>(R.id.add)
                val reduce = holder.itemView.findViewById<ImageView>(R.id.reduce)
                // Every row built in showVerifyDetail gets its fileName from the server item, so
                // this branch is the normal path; a row with a null name keeps the layout
                // defaults.
                if (item.fileName != null) {
                    fileName.text = item.fileName
                    left.visibility = View.VISIBLE
                    fileName.setOnClickListener {
                        // Tapping the name hands the parsed URL and display name to DownFileUtil,
                        // which handles the storage permission and then the download.
                        DownFileUtil.getFilePermissionAndDownload(this@CertificationApproveActivity, item.fileUrl.toString(), item.fileName.toString())
                    }
                    title.text = item.title
                    // Rows here are read-only, so the add and remove controls of the shared item
                    // layout are hidden.
                    add.visibility = View.GONE
                    reduce.visibility = View.GONE
                }
            }

        }
        val mediaRecycleView = findViewById<RecyclerView>(R.id.fileList)
        mediaRecycleView.layoutManager = LinearLayoutManager(this)
        mediaRecycleView.adapter = baseQuickAdapter
    }

    fun submitApprove(request: ApproveRequest) {
        // The id is set before the confirmation prompt, so whichever button is chosen, the request
        // already targets this record.
        request.id = id
        DialogUtil.showTipDialog(
                this,
                "提示",
                if (request.operatorStatus == 1) "是否通过这条认证" else "是否驳回这条认证",
                "取消",
                "确定"
        ) {
            // The audit call runs only from the confirm callback; cancelling sends nothing.
            presenter?.verifyAudit(request)
        }
    }

    override fun showVerifyDetail(bean: CertificationInfoBean.BaseInfoBean) {
        findViewById<TextView>(R.id.mobile).text = bean.tel ?: ""
        findViewById<TextView>(R.id.name).text = bean.userName ?: ""
        findViewById<TextView>(R.id.personNum).text = bean.idCardNumber ?: ""
        // The ID number row is revealed only when a number is present; otherwise it stays as the
        // layout sets it.
        if (bean.idCardNumber != null)
            findViewById<RelativeLayout>(R.id.idCardIdRl).visibility = View.VISIBLE
        // Only status 2 keeps the submit area visible.
        if (bean.auditStatus != 2)//不是待审核把提交关闭
            findViewById<RelativeLayout>(R.id.subRl).visibility = View.GONE
        company = bean.companyName
        // An empty project list skips setList, leaving whatever rows the adapter already held.
        if (bean.projectList.size > 0) {
            baseProjectAdapter!!.setList(bean.projectList)
        }
        if (bean.fileList.size > 0) {
            list.clear()
            // Each file is routed by its type string: three types load into image views and three
            // become attachment rows, kept in the order the server sent them; any other type is
            // ignored.
            for (item in bean.fileList) {
                if (item.type == "identificationPhoto") {
                    peronImg = item.path
                    Glide.with(this).load(FileUtils.parseImage(item.path)).into(findViewById<RoundImageView>(R.id.img))
                    findViewById<RelativeLayout>(R.id.headRl).visibility = View.VISIBLE
                }//头像
                if (item.type == "idCardFront") {
                    peronZImg = item.path
                    Glide.with(this).load(FileUtils.parseImage(item.path)).into(findViewById<RoundImageView>(R.id.imgZ))
                    findViewById<RelativeLayout>(R.id.idCardRl).visibility = View.VISIBLE
                }//证件照正面
                if (item.type == "idCardReverse") {
                    peronFImg = item.path
                    // The back image has no visibility toggle of its own; it appears only as far
                    // as its enclosing views are visible.
                    Glide.with(this).load(FileUtils.parseImage(item.path)).into(findViewById<RoundImageView>(R.id.imgF))
                }//证件照反面
                if (item.type == "partyAConfirmationLetter") {
                    // This local bean shadows the method parameter of the same name inside the
                    // block.
                    val bean = CertificationAddFileBean()
                    bean.title = "甲方确认涵"
                    bean.type = "partyAConfirmationLetter"
                    bean.fileName = item.name
                    bean.fileUrl = FileUtils.parseImage(item.path)
                    bean.fileid = item.id
                    list.add(bean)
                }
                if (item.type == "internalTrainingRecords") {
                    val bean = CertificationAddFileBean()
                    bean.title = "内部培训记录"
                    bean.type = item.type
                    bean.fileName = item.name
                    bean.fileUrl = FileUtils.parseImage(item.path)
                    bean.fileid = item.id
                    list.add(bean)
                }
                if (item.type == "witnessingUnitPowerOfAttorney") {
                    val bean = CertificationAddFileBean()
                    bean.title = "见证单位授权书"
                    bean.type = "witnessingUnitPowerOfAttorney"
                    bean.fileName = item.name
                    bean.fileUrl = FileUtils.parseImage(item.path)
                    bean.fileid = item.id
                    list.add(bean)
                }
            }
            // The adapter receives the same list instance, which is cleared and refilled on the
            // next load.
            baseQuickAdapter!!.setList(list)
        }
        // History appears only when the server sends a list, which may still be empty.
        if (bean.operatorHistory != null) {
            findViewById<LinearLayout>(R.id.approvalHistoryRl).visibility=View.VISIBLE
            baseHistoryAdapter!!.setList(bean.operatorHistory)
        }

    }

    override fun showVerifyAudit(myReviewBean: MyReviewBean) {
        // Reloads the same record after an audit, so the submit area hides once the status is no
        // longer 2 and the new history entry shows.
        presenter.verifyDetail(id)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_certification_approve
    }
}
