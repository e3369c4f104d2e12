/*
 * Shows one progress entry's details and its audit history, and lets the assigned auditor pass or
 * refuse it. The start helper puts the id into the intent, and initView reads it and asks the
 * presenter for both the detail and the audit list. The contract callbacks then fill the header
 * views and the timeline adapter. An audit choice sends an AuditProgressRequest, and a successful
 * audit reloads both requests, hides the audit bar and shows a dialog whose buttons finish the
 * screen. progressId is shared by all requests, and the adapter's firstAudit is shared between
 * setList and convert.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.plan.AuditProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditHistoryBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.plan.ProgressDetailContract
import com.dorrezo.project.cooperative.system.presenter.plan.ProgressDetailPresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import kotlinx.android.synthetic.main.activity_plan_progress_detail.*

class ProgressDetailActivity :
    BaseActivity<ProgressDetailContract.View, ProgressDetailPresenter>(),
    ProgressDetailContract.View {
    override fun initPresenter(): ProgressDetailPresenter {
        return ProgressDetailPresenter()
    }

    // The adapter is attached before any request goes out, so showAuditList always has a target. A
    // missing extra or a null "id" closes the screen at once, because every later request needs
    // that id.
    override fun initView() {
        setTitle("进度详情")
        showBackwardView(true)
        showTitleLine()
        recycler_audit.adapter = auditAdapter
        if (intent.hasExtra("id")) {
            progressId = intent.getStringExtra("id")
            if (progressId != null) {
                LoadingDialogUtil.showLoadingProgressDialog(this)
                // Both requests go out together with the same id, and nothing here fixes which
                // callback arrives first.
                presenter.getProgressDetail(progressId!!,mAc)
                presenter.getProgressAuditList(progressId!!,mAc)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    // This is set only in initView after its null check, and the later `!!` uses depend on that
    // check having passed.
    var progressId: String? = null

    // Draws each audit step of a timeline. line1 is coloured from the previous item's state, while
    // line2 and the icon come from this item's own state.
    private val auditAdapter = object :
        BaseQuickAdapter<ProgressAuditHistoryBean, BaseViewHolder>(R.layout.item_progress_audit) {
        override fun convert(holder: BaseViewHolder, item: ProgressAuditHistoryBean) {
            // The result text is made visible here first, because only the non-first pending
            // branch hides it and recycled rows must not stay hidden.
            holder.setText(R.id.tv_progress_post_name, item.postName + "：" + item.operator)
                .setText(R.id.tv_progress_audit_result, item.auditState)
                .setVisible(R.id.tv_progress_audit_result, true)
            val position = holder.adapterPosition
            // The first row has no predecessor, so lastItem is null. For that row the safe call
            // `lastItem?.auditState` gives null and line1 turns gray.
            val lastItem = if (position == 0) {
                null
            } else {
                getItem(position - 1)
            }
            // For example, with [通过, 待审核] the row at 1 sees its previous row passed, so its line1
            // turns blue.
            if (lastItem?.auditState == "通过") {
                holder.setBackgroundResource(R.id.line1, R.color.color_3495FF)
            } else {
                holder.setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
            }
            when (item.auditState) {
                "待审核" -> {
                    // Only the first pending row gets the point icon and keeps its line1 colour,
                    // unless the step before it was refused. With [通过, 待审核, 待审核] firstAudit is 1,
                    // so row 1 gets the point icon and row 2 gets a gray icon, a gray line and
                    // hidden text. With [不通过, 待审核] row 1 takes the gray branch.
                    if (position == firstAudit && lastItem?.auditState != "不通过") {
                        holder.setTextColorRes(R.id.tv_progress_audit_result, R.color.color_FFB000)
                            .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                            .setImageResource(
                                R.id.iv_audit,
                                R.drawable.changeauditpoint
                            )
                    } else {
                        holder.setTextColorRes(R.id.tv_progress_audit_result, R.color.color_FFB000)
                            .setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
                            .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                            .setImageResource(
                                R.id.iv_audit,
                                R.drawable.changeauditgray
                            )
                            .setVisible(R.id.tv_progress_audit_result, false)
                    }
                }
                "不通过" -> {
                    holder.setTextColorRes(R.id.tv_progress_audit_result, R.color.color_E25170)
                        .setBackgroundResource(R.id.line2, R.color.color_3495FF)
                        .setImageResource(R.id.iv_audit, R.drawable.changeauditfirst)
                }
                "通过" -> {
                    holder.setTextColorRes(R.id.tv_progress_audit_result, R.color.color_24C68E)
                        .setBackgroundResource(R.id.line2, R.color.color_3495FF)
                        .setImageResource(
                            R.id.iv_audit,
                            R.drawable.changeauditfirst
                        )
                }
                else -> {
                    // An unknown state is drawn like a later pending step, but its result text
                    // stays visible.
                    holder.setTextColorRes(R.id.tv_progress_audit_result, R.color.color_FFB000)
                        .setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
                        .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                        .setImageResource(
                            R.id.iv_audit,
                            R.drawable.changeauditgray
                        )
                }
            }
            // When the remark is empty, its view is set to GONE and its text is cleared, so a
            // recycled row does not show an older remark.
            if (!item.remark.isNullOrEmpty()) {
                holder.getView<TextView>(R.id.tv_progress_audit_remark).visibility = View.VISIBLE
                holder.setText(R.id.tv_progress_audit_remark, "备注：" + item.remark)
            } else {
                holder.getView<TextView>(R.id.tv_progress_audit_remark).visibility = View.GONE
                holder.setText(R.id.tv_progress_audit_remark, "")
            }
            // This runs last and overrides the earlier line1 settings, so row 0 never shows the
            // line above it.
            if (holder.adapterPosition == 0) {
                holder.setVisible(R.id.line1, false)
            } else {
                holder.setVisible(R.id.line1, true)
            }
        }

        // Position of the first item still awaiting audit, or -1 if none
        var firstAudit = -1

        // Recomputes firstAudit from each new list, and convert reads it while binding. The `==
        // -1` check keeps only the first pending index. A null or fully audited list leaves the
        // value at -1, so no row gets the point icon.
        override fun setList(list: Collection<ProgressAuditHistoryBean>?) {
            super.setList(list)
            firstAudit = -1
            list?.forEachIndexed { index, item ->
                if (item.auditState == "待审核" && firstAudit == -1) {
                    firstAudit = index
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_plan_progress_detail
    }

    override fun showDetail(detail: ProjectProgressDetailBean) {
        // These text fields are copied straight from the bean. The two dates are converted from
        // yyyy-MM-dd to the Chinese year-month-day format.
        tv_progress_cycle.text = detail.dateTypeMsg
        tv_progress_starttime.text =
            DateUtil.stringDate2String(detail.startTime, "yyyy-MM-dd", "yyyy年MM月dd日")
        tv_progress_endtime.text =
            DateUtil.stringDate2String(detail.endTime, "yyyy-MM-dd", "yyyy年MM月dd日")
        tv_progress_current_month.text = detail.currentCyclePlan
        tv_progress_current_month_rate.text = detail.completion
        tv_progress_current_month_function.text = detail.problemsAndSolutions
        tv_progress_next_month.text = detail.nextCyclePlan
        tv_progress_state.text = detail.stateMsg
        // dateType "1" sets weekly labels and "2" sets monthly labels. Any other value leaves the
        // labels already in the layout.
        if (detail.dateType == "1") {
            tv_progress_current_month_label.text = "本周计划"
            tv_progress_next_label.text = "下周计划"
        } else if (detail.dateType == "2") {
            tv_progress_current_month_label.text = "本月计划"
            tv_progress_next_label.text = "下月计划"
        }
        // The state badge is blue for "02" and green for "03". Every other code, null included,
        // gets gray.
        when (detail.state) {
            "02" -> {
                tv_progress_state.setTextColor(resources.getColor(R.color.color_3495FF))
                tv_progress_state.setBackgroundResource(R.drawable.shape_blue_20)
            }
            "03" -> {
                tv_progress_state.setTextColor(resources.getColor(R.color.color_24C68E))
                tv_progress_state.setBackgroundResource(R.drawable.shape_green_20)
            }
            else -> {
                tv_progress_state.setTextColor(resources.getColor(R.color.color_B8BEC5))
                tv_progress_state.setBackgroundResource(R.drawable.shape_gray_20)
            }
        }
        // The pass and refuse bar appears only when the detail's auditUser equals the stored user
        // id.
        ll_audit.visibility = if(detail.auditUser== SPUtil.getUserId()) View.VISIBLE else View.GONE
        // Each showDetail call sets these listeners again and replaces the old ones. Pass sends
        // state "1" and refuse sends "0", both with the text typed in the dialog.
        tv_pass.setOnClickListener {
            DialogShowUtils.showOpinionDialog3(mAc,true,object : DialogShowUtils.EditClick {
                override fun onConfirm(content: String, isPass: Boolean) {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc)
                    // `progressId!!` depends on initView having kept the screen open only for a
                    // non-null id.
                    presenter.auditProgress(AuditProgressRequest(progressId!!,"1",content),mAc)
                }

                override fun oncancel() {

                }

            })
        }
        tv_refuse.setOnClickListener {
            DialogShowUtils.showOpinionDialog3(mAc,false,object : DialogShowUtils.EditClick {
                override fun onConfirm(content: String, isPass: Boolean) {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc)
                    presenter.auditProgress(AuditProgressRequest(progressId!!,"0",content),mAc)
                }

                override fun oncancel() {

                }

            })
        }
    }

    // A failed detail load only shows the message as a toast.
    override fun getDetailFailed(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showAuditList(list: List<ProgressAuditHistoryBean>) {
        auditAdapter.setList(list)
    }

    // After a successful audit, the detail and the history are requested again so they show the
    // new state. The audit bar is hidden and the loading dialog is cancelled.
    override fun showAuditSuccess(state: String) {
        if(progressId!=null){
            presenter.getProgressDetail(progressId!!,mAc)
            presenter.getProgressAuditList(progressId!!,mAc)
        }
        ll_audit.visibility = View.GONE
        LoadingDialogUtil.cancelProgressDialog()
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_sms_success, null)
        val msg = LoadingUtils.findViewById<TextView>(view, R.id.msg)
        msg.text = "审核成功"
        // The success dialog's close and OK buttons both dismiss it and then finish this activity.
        DialogUtil.customViews(this, view, 0.8)
        view.findViewById<View>(R.id.close).setOnClickListener {
            DialogUtil.dismissDialog()
            finish()
        }
        view.findViewById<View>(R.id.foot_ok).setOnClickListener {
            DialogUtil.dismissDialog()
            finish()
        }
    }

    // After a failed audit, the loading dialog is cancelled and the audit bar stays visible, so
    // the auditor can submit again.
    override fun showAuditFailed(errorMsg: String) {
        LoadingDialogUtil.cancelProgressDialog()
        showToast(errorMsg)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            context.startActivity(
                Intent(context, ProgressDetailActivity::class.java).apply {
                    putExtra("id", id)
                })
        }
    }
}
