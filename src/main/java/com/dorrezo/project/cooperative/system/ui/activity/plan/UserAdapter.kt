package com.dorrezo.project.cooperative.system.ui.activity.plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditPersonBean

/**
 * The people who may approve one step, shown in the bottom picker.
 */
class UserAdapter : BaseQuickAdapter<ProgressAuditPersonBean, BaseViewHolder>(R.layout.item_progress_audit_user) {
    override fun convert(holder: BaseViewHolder, item: ProgressAuditPersonBean) {
        holder.setText(R.id.tv_user_name, item.userName)
    }
}
