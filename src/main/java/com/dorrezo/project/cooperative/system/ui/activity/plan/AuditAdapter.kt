package com.dorrezo.project.cooperative.system.ui.activity.plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditListBean

/**
 * Approval steps of a progress report: the post and the person chosen for it.
 */
class AuditAdapter : BaseQuickAdapter<ProgressAuditListBean, BaseViewHolder>(R.layout.item_progress_add_audit) {
    override fun convert(holder: BaseViewHolder, item: ProgressAuditListBean) {
        holder.setText(R.id.tv_audit_post, item.postName)
        holder.setText(R.id.tv_audit_user, if (item.userName.isNullOrEmpty()) "请选择" else item.userName)
    }
}
