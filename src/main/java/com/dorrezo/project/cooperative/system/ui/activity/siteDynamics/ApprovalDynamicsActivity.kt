/*
 * Shows one site-dynamics record and lets the viewer approve it, edit it, or change its pinned
 * state, depending on how the screen was opened and who is viewing. initView reads the launch
 * extras, wires the submit button and asks the presenter for the record. The presenter answers
 * through the contract callbacks. showSiteDynamicsIfo fills the page, picks video or image banner,
 * and sets the button's label, which the click handler later switches on. Approval, pinning and
 * edit results come back through showExamine, showTopping and onActivityResult, and the first two
 * close the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.ApprovalDynamicsContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.ApprovalDynamicsPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.ApproveDynamicsDialog
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import kotlinx.android.synthetic.main.activity_approval_dynamics.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

class ApprovalDynamicsActivity() : BaseActivity<ApprovalDynamicsContract.View, ApprovalDynamicsPresenter>(), ApprovalDynamicsContract.View {
    /**
     * Adapter for the approval-history list; created in initRecycle and filled by
     * showApprovalDynamicsStatus.
     */
    var baseQuickAdapter: BaseQuickAdapter<ApprovalDynamicsBean, BaseViewHolder>? = null
    /**
     * Kept as a field so onActivityResult can hand the user picked under request code 1005 to the
     * dialog that is open.
     */
    private var dialog: ApproveDynamicsDialog? = null
    override fun getContentViewId() = R.layout.activity_approval_dynamics

    /**
     * Launch mode from the "intoType" extra, defaulting to 0; it selects the title here and the
     * button setup in showSiteDynamicsIfo.
     */
    var intoType = 0
    override fun initPresenter(): ApprovalDynamicsPresenter = ApprovalDynamicsPresenter()
    /**
     * Null until showSiteDynamicsIfo runs; the topping toggle and photo preview read it.
     */
    var lookDynamicsBean: LookDynamicsBean? = null
    var beanId = ""
    override fun initView() {
        intoType = intent.getIntExtra("intoType", 0)
        // Record id used by every presenter call and by submitApprove.
        beanId = intent.getStringExtra("beanId").toString()
        showBackwardViewIco(R.drawable.back)
        // The page stays in the loading state until showSiteDynamicsIfo reports success or
        // showError reports failure.
        loadingLayout.setStatus(LoadingLayout.Loading)
        when (intoType) {
            0, 3 -> {
                setTitle("现场动态详情")
            }
            1 -> {
                setTitle("动态审批")
            }
            2 -> {
                setTitle("置顶动态")
            }
            else -> {
            }
        }
        submitBtn.setOnClickListener {
            // The action depends on the label that showSiteDynamicsIfo or showToppong last gave
            // the button, so those label strings must match the branches here exactly.
            when (submitBtn.text.toString()) {
                "置顶", "取消置顶" -> {
                    DialogUtil.showTipDialog(this@ApprovalDynamicsActivity, "提示", "是否置顶该条动态", "取消", "确定") {
                        // Sends 1 when the loaded record has topping 0, otherwise 0, including
                        // when no record has loaded yet; showTopping then closes the screen.
                        presenter.topping(beanId, if (lookDynamicsBean?.topping == 0) 1 else 0)
                    }
                }
                "修改动态" -> {
                    // Request code 51 is the one onActivityResult treats as a finished edit, which
                    // reloads the record and its history.
                    startActivityForResult<SiteDynamicsAddActivity>(51, "beanId" to beanId)
                }
                "审批" -> {
                    dialog = ApproveDynamicsDialog(this@ApprovalDynamicsActivity)
                    dialog?.show()
                }
                else -> {
                }
            }
        }
        initRecycle()
        presenter.getSiteDynamics(beanId)
    }

    /**
     * Turns the record's images into a banner of their paths, tied to this activity's lifecycle,
     * with a circle indicator raised 150 from the bottom.
     */
    fun useBanner(myCover: List<LookDynamicsBean.MyImagesBean>) {
        val banner = findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        val list = myCover.map {
            it.path
        }
        banner.addBannerLifecycleObserver(this)
        banner.setIndicator(CircleIndicator(this))
        banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 150))
        banner.setAdapter(object : BannerImageAdapter<String>(list) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                // Each path goes through FileUtils.parseImage before loading, and a failed load
                // shows the empty drawable.
                Glide.with(this@ApprovalDynamicsActivity).load(FileUtils.parseImage(data))
                        .apply(RequestOptions.errorOf(R.drawable.empty))
                        .into(holder.imageView)
            }
        })
        // A tap opens the full-screen preview at the tapped index.
        banner.setOnBannerListener { _, position ->
            previewPhotos(position)
        }

    }

    private fun previewPhotos(position: Int) {
        // Rebuilds the path list from the stored record's images, the same list the banner was
        // given, so banner positions line up with preview indices.
        val currentList = lookDynamicsBean?.myImages?.map {
            it.path
        }
        var list = ArrayList<ThumbViewInfo>()
        currentList?.forEach {
            list.add(ThumbViewInfo(FileUtils.parseImage(it)))
        }
        GPreviewBuilder.from(this)
                .to(ImageLookActivity::class.java).
                        setData(list).//设置预览的图片集合
                        setCurrentIndex(position).//设置当前显示第几张图片
                        setSingleFling(true).
                        setType(GPreviewBuilder.IndicatorType.Number).//使用数字文字样式
                        start()
    }

    /**
     * Stamps the request with this record's id before handing it to the presenter; a successful
     * result comes back through showExamine.
     */
    fun submitApprove(request: LogApproveRequest) {
        request.logId = beanId
        presenter?.getExamine(request)
    }

    private fun initRecycle() {
        // Each history row shows the approver, the optional opinion, the time and the state text,
        // and the state also picks the text color and timeline dot.
        baseQuickAdapter = object : BaseQuickAdapter<ApprovalDynamicsBean, BaseViewHolder>(R.layout.list_item_dynamics_status, null) {
            override fun convert(helper: BaseViewHolder, item: ApprovalDynamicsBean) {
                val review_name = helper.itemView.findViewById<TextView>(R.id.tv_log_review_name)
                val review_content = helper.itemView.findViewById<TextView>(R.id.tv_log_review_content)
                val review_time = helper.itemView.findViewById<TextView>(R.id.tv_log_review_time)
                val iv_log_review_status = helper.itemView.findViewById<TextView>(R.id.tv_log_review_status)
                val img_review_time_point = helper.itemView.findViewById<ImageView>(R.id.img_review_time_point)
                // The first time a row view is bound, its original dot drawable is stored in the
                // tag. Recycled rows that were switched to the unchecked dot can then get it back
                // in the else branch below.
                if (img_review_time_point.tag == null) img_review_time_point.tag = listOf(img_review_time_point.drawable)

                review_name.text = item.userName
                review_content.text = if (!TextUtils.isEmpty(item.opinion)) "意见：${item.opinion}" else ""

                review_time.text = item.createTime
                iv_log_review_status.text = item.state
                //设置审核状态
                if (item.state == "待审核") {
                    // States other than the four handled here leave the text color that the
                    // recycled view last had.
                    iv_log_review_status.textColor = resources.getColor(R.color.color_FFB000)
                    img_review_time_point.imageResource = R.drawable.timer_point_uncheck
                } else {
                    img_review_time_point.setImageDrawable((img_review_time_point.tag as? List<*>)?.get(0) as? Drawable)
                }
                if (item.state == "通过") {
                    iv_log_review_status.textColor = resources.getColor(R.color.baseblue)
                } else if (item.state == "驳回") {
                    iv_log_review_status.textColor = resources.getColor(R.color.color_ED4A4A)
                } else if (item.state == "已完成") {
                    iv_log_review_status.textColor = resources.getColor(R.color.color_24C68E)
                }

            }
        }
        approvalStatusRecycle.apply {
            layoutManager = LinearLayoutManager(this@ApprovalDynamicsActivity)
            adapter = baseQuickAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == 1005 -> {
                // Selection result from request code 1005: a picked user goes to the open approval
                // dialog.
                val bean: CooperationPersonnelBean.DataBean? = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                bean?.let {
                    // Picking the current user is refused with a toast. The return leaves
                    // onActivityResult entirely, which is harmless because 1005 never matches the
                    // edit branch below.
                    if (TextUtils.equals(SPUtil.getUserId(), bean.companyUserId.toString())) {
                        showToast("审批人不能选择自己")
                        return
                    }
                    dialog?.setApprovel(it)
                }
            }
        }
        when {
            resultCode == Activity.RESULT_OK && requestCode == 51 -> {
                // After an edit, both the record and its approval history are fetched again.
                presenter.getSiteDynamics(beanId)
                presenter.getApprovalDynamicsStatus(beanId)
            }
        }
    }

    override fun showApprovalDynamicsStatus(template: List<ApprovalDynamicsBean>) {
        // An empty list leaves the history section's visibility as it was and the adapter
        // unchanged.
        if (!template.isNullOrEmpty()) {
            approvalHistoryRl.visibility = View.VISIBLE
            baseQuickAdapter?.setList(template)
        }

    }

    override fun showExamine() {
        showToast("审核成功")
        finish()
    }

    override fun showTopping() {
        showToast("操作成功")
        finish()
    }

    override fun showSiteDynamicsIfo(template: LookDynamicsBean) {
        // Switches the page out of the loading state before filling the fields.
        loadingLayout.setStatus(LoadingLayout.Success)
        lookDynamicsBean = template
        content.text = template.substance
        projectName.text = template.projectName
        type.text = "动态类型：${template.type}"
        // Shows only the text before the first space of releaseTime; a value like "A B" shows "A",
        // and a value without a space is shown whole.
        fbTime.text = template.releaseTime.split(" ")[0]
        nodeTime.text = template.nodeTime
        person.text = template.createUserName
        titles.text = template.title

        // Approval history is requested only when the record's creator name equals the logged-in
        // user's name.
        if (template.createUserName == SPUtil.getUserInfo().user.userName) {
            presenter.getApprovalDynamicsStatus(beanId)
        }
        val myVideos = template.myVideos
        // A non-empty video list is shown as video; an empty or null list falls back to the banner.
        // Only that first video is shown; the banner is hidden.
        if (!myVideos.isNullOrEmpty()) {
            video.visibility = View.VISIBLE
            banner.visibility = View.GONE
            var str = myVideos.first().path
            // The parsed path feeds both the thumbnail and the player, so both use the same
            // address.
            var s = FileUtils.parseImage(str)

            Glide.with(this@ApprovalDynamicsActivity).load(s)
                    .apply(RequestOptions().error(R.drawable.empty))
                    .into(thmbImg)
            playVideo.setOnClickListener {
                VideoPlayActivity.startActivity(this@ApprovalDynamicsActivity, s, "视频播放")
            }
        } else {
            banner.visibility = View.VISIBLE
            video.visibility = View.GONE
            val myImages = template.myImages
            useBanner(myImages)
        }
        // Button setup by mode: mode 1 offers approval only to the assigned approver; modes 2 and
        // 3 go through showToppong; mode 0 branches on approveStatus below.
        when (intoType) {
            1 -> {//动态审批
                if (template.approvePeopleId == SPUtil.getUserId()) {
                    submitBtn.visibility = View.VISIBLE
                    submitBtn?.text = "审批"
                }
            }
            2, 3 -> {//置顶动态
                showToppong(template)
            }
            0 -> {//现场动态
                // Status 2 gets the pinning display, status -1 lets the creator edit, and any
                // other status offers approval only to the assigned approver and hides the button
                // for everyone else.
                if (template.approveStatus == 2) {
                    showToppong(template)
                } else if (template.approveStatus == -1) {
                    if (template.createUserName == SPUtil.getUserInfo().user.userName) {//判断当前提交人是自己
                        submitBtn.visibility = View.VISIBLE
                        submitBtn.text = "修改动态"
                    }
                } else {
                    if (template.approvePeopleId == SPUtil.getUserId()) {
                        submitBtn.visibility = View.VISIBLE
                        submitBtn?.text = "审批"

                    } else {
                        submitBtn?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun showError(msg: String) {
        // Replaces the content with the loading layout's error state.
        loadingLayout.setStatus(LoadingLayout.Error)
    }

    override fun showExit() {
        // Shows the exit dialog from ToastUtil.
        ToastUtil.showExitDialog(this)
    }


    /**
     * Topping 0 shows the toppingTip view. In mode 2 it also gives the button the cancel-pin label
     * with blue text and a blue border. Any other topping value gives the pin label in mode 2.
     * Modes 0 and 3 only get the tip change.
     */
    private fun showToppong(template: LookDynamicsBean) {
        if (template.topping == 0) {

            findViewById<TextView>(R.id.toppingTip)?.visibility = View.VISIBLE
            if (intoType == 2) {
                submitBtn.text = "取消置顶"
                submitBtn?.visibility = View.VISIBLE
                submitBtn.textColor = submitBtn.resources.getColor(R.color.baseblue)
                submitBtn.background = submitBtn.resources.getDrawable(R.drawable.circular_4_blue_border)
            }
        } else {
            if (intoType == 2) {
                submitBtn.text = "置顶"
                submitBtn?.visibility = View.VISIBLE
            }
        }
    }

}
