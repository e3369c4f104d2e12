/*
 * Shows a qualification awaiting approval, with its attached files and its approval history, and
 * lets the approver pass or reject it. initView reads the "beanid" extra and asks the presenter
 * for both the details and the history. The showInfo and showApproveList callbacks fill two
 * BaseQuickAdapter lists and switch the loading layout. The submit button opens an
 * ApproveQualificationDialog built with this activity. submitApprove confirms the choice, stamps
 * the id on the request and calls getExamine. showExamine then reloads both lists. The stringExtra
 * id is shared by every request the screen makes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.mine.QualificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.contract.mine.QualificationApproveInfoContract
import com.dorrezo.project.cooperative.system.presenter.mine.QualificationApproveInfoPresenter
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.ApproveQualificationDialog
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.RoundImageView
import kotlinx.android.synthetic.main.activity_qualification_approve_info.*

class QualificationApproveInfoActivity:
    BaseActivity<QualificationApproveInfoContract.View, QualificationApproveInfoPresenter>(),
    QualificationApproveInfoContract.View{
    // File list, filled by showInfo; it is null until initAdapter runs, and showInfo relies on
    // that having happened through its !! calls.
    var adapter: BaseQuickAdapter<QualificationInfoBean.FileVosBean, BaseViewHolder>?=null
    // Approval history list, filled by showApproveList.
    var baseQuickAdapter: BaseQuickAdapter<ApprovalDynamicsBean, BaseViewHolder>? = null
    private var dialog: ApproveQualificationDialog? = null
    // Qualification id taken from the "beanid" extra and reused by getInfo, getApprove and
    // submitApprove.
    var stringExtra: String=""
    // State from the last showInfo, -1 when the server sent none; only 1 reveals the submit area.
    var state:Int = -1


    override fun initView() {
        setTitle("审批资质")
        showBackwardViewIco(R.drawable.back)
        // Stays in the loading state until showInfo switches it to Empty or Success.
        loading.setStatus(LoadingLayout.Loading);
        // The adapters are created before the two requests are sent, because the result callbacks
        // write into them.
        initAdapter()
        // Kotlin's toString on a null extra yields the text "null", so a missing id is still sent
        // as a string.
        stringExtra = intent.getStringExtra("beanid").toString()
        presenter.getInfo(stringExtra)
        presenter.getApprove(stringExtra)
        submitBtn.setOnClickListener {
            // A second tap in quick succession is ignored, so a double tap cannot open two
            // dialogs.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            dialog = ApproveQualificationDialog(this).apply { show() }

        }
    }

    private fun initAdapter() {

        baseQuickAdapter = object :
            BaseQuickAdapter<ApprovalDynamicsBean, BaseViewHolder>(R.layout.list_item_dynamics_status) {
            override fun convert(holder: BaseViewHolder, bean: ApprovalDynamicsBean) {
                val tv_log_review_name = holder.itemView.findViewById<TextView>(R.id.tv_log_review_name)
                val tv_log_review_content =
                    holder.itemView.findViewById<TextView>(R.id.tv_log_review_content)
                val tv_log_review_time = holder.itemView.findViewById<TextView>(R.id.tv_log_review_time)
                val tv_log_review_status =
                    holder.itemView.findViewById<TextView>(R.id.tv_log_review_status)
                val dynamicLine = holder.itemView.findViewById<ImageView>(R.id.dynamic_line)


                tv_log_review_name.text = bean.userName
                // The opinion line gets its prefix only when there is text; otherwise it is set to
                // empty so a reused row shows no earlier opinion.
                if (!TextUtils.isEmpty(bean.opinion)) {
                    tv_log_review_content.text = "意见：" + bean.opinion
                } else {
                    tv_log_review_content.text = ""
                }
                tv_log_review_time.text = bean.createTime
                // The state text is shown as received and also picks the colour: pass is blue,
                // reject red, pending amber and completed green.
                tv_log_review_status.setText(bean.state)
                when (bean.state) {
                    "通过" -> tv_log_review_status.setTextColor(resources.getColor(R.color.baseblue))
                    "驳回" -> tv_log_review_status.setTextColor(resources.getColor(R.color.color_ED4A4A))
                    "待审核" -> {
                        tv_log_review_status.setTextColor(resources.getColor(R.color.color_FFB000))
                        // Only the pending state swaps the timeline dot to the unchecked image.
                        dynamicLine.setImageResource(R.drawable.timer_point_uncheck)
                    }
                    "已完成" -> tv_log_review_status.setTextColor(resources.getColor(R.color.color_24C68E))


                }

            }

        }
        approvalStatusRecycle.apply {
            layoutManager = LinearLayoutManager(this@QualificationApproveInfoActivity)
        }.adapter = baseQuickAdapter

        adapter=object : BaseQuickAdapter<QualificationInfoBean.FileVosBean, BaseViewHolder>(R.layout.item_my_qualifications){
            override fun convert(holder: BaseViewHolder, item: QualificationInfoBean.FileVosBean) {
                val qualificationName = holder.itemView.findViewById<TextView>(R.id.qualificationName)
                val itemImg= holder.itemView.findViewById<RoundImageView>(R.id.img_person)
                val img_type=holder.itemView.findViewById<TextView>(R.id.img_type)
                val fileName=holder.itemView.findViewById<TextView>(R.id.fileName)
                // The file name view is always hidden on this screen.
                fileName.visibility = View.GONE
                val imgPersonRl=holder.itemView.findViewById<RelativeLayout>(R.id.img_personrl)
                val imgJtImg=holder.itemView.findViewById<ImageView>(R.id.img_jt)
                val  imgJt=holder.itemView.findViewById<ImageView>(R.id.img_jt_two)
                var isPass=holder.itemView.findViewById<ImageView>(R.id.isPass)

                // A file with no path hides the whole image area, so the row shows only the
                // qualification name.
                if (item.path==null){
                    imgPersonRl.visibility=View.GONE
                }else{
                    imgPersonRl.visibility=View.VISIBLE
                    imgJt.visibility=View.GONE
                    img_type.visibility=View.GONE
                    imgJtImg.visibility=View.GONE
                    // pictureCode 0 loads the parsed image path; any other code, for example 1,
                    // shows the Word document icon instead.
                    when(item.pictureCode){
                        0->{
                            Glide.with(context).load(FileUtils.parseImage(item!!.path)).into(itemImg)
                        }
                        else->{
                            Glide.with(context).load(R.drawable.word_icon).into(itemImg)
                        }
                    }

                }

                qualificationName.text=item!!.qualificationsName
            }

        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(mAc)
        }.adapter=adapter


    }





    /**
     * 审核
     */
    fun submitApprove(request: LogApproveRequest){
        // An approveStatus of "0" asks whether to pass the qualification; any other value, such as
        // "1", asks whether to reject it.
        var title:String = if (request.approveStatus=="0") "是否通过这条资质" else "是否驳回这条资质"
        DialogUtil.showTipDialog(
            this,
            "提示",
            title,
            "取消",
            "确定"
        ) {
            // The id is set only after the user confirms, and it is taken from stringExtra.
            request.id=stringExtra
            presenter?.getExamine(request!!)
        }
    }



    /**
     * 创建Presenter
     */
    override fun initPresenter(): QualificationApproveInfoPresenter = QualificationApproveInfoPresenter()

    /**
     * 获取布局view id
     */
    override fun getContentViewId(): Int = R.layout.activity_qualification_approve_info

    override fun showInfo(qualificationInfoBean: QualificationInfoBean) {
        // setList replaces all file rows with the new fileVos.
        adapter!!.setList(qualificationInfoBean.fileVos)
        // A null state from the server becomes -1, which keeps the submit area hidden.
        state= qualificationInfoBean.state ?: -1
        subRl.visibility=if (state==1) View.VISIBLE else View.GONE
        // The loading layout depends only on the file list: zero files shows Empty and one or more
        // shows Success, whatever the history holds.
        loading.setStatus(if (adapter!!.itemCount<=0) LoadingLayout.Empty else LoadingLayout.Success)

    }

    override fun showApproveList(qualificationInfoBean: List<ApprovalDynamicsBean>) {
        // An empty history hides the whole section and leaves the adapter's old rows untouched.
        if (qualificationInfoBean.isNotEmpty()) {
            approvalHistoryRl.visibility = View.VISIBLE
            baseQuickAdapter?.setList(qualificationInfoBean)
        }else {
            approvalHistoryRl.visibility = View.GONE
        }
    }

    override fun showExamine() {
        // After an approval, both requests run again, so the state, the submit area and the
        // history all refresh.
        presenter.getInfo(stringExtra)
        presenter.getApprove(stringExtra)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

}
