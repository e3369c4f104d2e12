/*
 * Binds each participating unit to one row, filling the group and name text views from the item.
 */
package com.dorrezo.project.cooperative.system.ui.activity.project

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderItem

/**
 * The project's participating units: their group (e.g. 施工单位) and name.
 */
class BuilderAdapter : BaseQuickAdapter<ProjectBuilderItem, BaseViewHolder>(R.layout.item_project_builder) {
    /**
     * setText returns the holder, so both fields are set in one chain.
     */
    override fun convert(holder: BaseViewHolder, item: ProjectBuilderItem) {
        holder.setText(R.id.tv_builder_type, item.type)
            .setText(R.id.tv_builder_name, item.name)
    }
}
