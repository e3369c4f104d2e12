/*
 * Lists filter options by name and colours the row whose id equals selected in red and every other
 * row dark; changing the selection redraws every row.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.model.CommonFilterBean

class CommonFilterAdapter : BaseQuickAdapter<CommonFilterBean, BaseViewHolder>(R.layout.list_item_deal_project) {

    /**
     * Compared with each item's id in convert, so a null selection highlights only items whose id
     * is also null.
     */
    var selected: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(holder: BaseViewHolder, item: CommonFilterBean) {
        holder.setText(R.id.title, item.name)
            .setTextColorRes(R.id.title, if (selected == item.id) R.color.lib_red else R.color.color_28343C)
    }
}
