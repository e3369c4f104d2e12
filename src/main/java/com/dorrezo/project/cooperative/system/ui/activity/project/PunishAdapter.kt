package com.dorrezo.project.cooperative.system.ui.activity.project

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R

/**
 * Rows of the project's penalty list, one per entry, numbered by the entry text.
 */
class PunishAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_project_punish) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_punish_index, item)
    }
}
