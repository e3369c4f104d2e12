/*
 * Renders the flattened checklist with two row kinds: view type 0 shows a group name with its file
 * count, and type 1 shows a file name. Type 0 must hold a DutyDocListBean and type 1 a
 * DutyDocFileBean, because convert casts by view type.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.risk.DutyDocFileBean
import com.dorrezo.project.cooperative.system.bean.risk.DutyDocListBean

class DocGroupAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_doc_header)
        addItemType(1, R.layout.item_doc_file)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                item as DutyDocListBean
                holder.setText(R.id.typeName, item.name)
                    .setText(R.id.typeCount, "${item.fileList?.size ?: 0}项")
            }
            1 -> {
                item as DutyDocFileBean
                holder.setText(R.id.tvFileName, item.name)
            }
        }
    }
}
