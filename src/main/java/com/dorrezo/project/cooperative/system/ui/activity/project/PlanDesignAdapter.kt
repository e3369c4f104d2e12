package com.dorrezo.project.cooperative.system.ui.activity.project

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R

/**
 * Rows of the project's plan and design list (one collapsed, all expanded), numbered by the entry.
 */
class PlanDesignAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_project_plan_design) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_plan_design_index, item)
    }
}
