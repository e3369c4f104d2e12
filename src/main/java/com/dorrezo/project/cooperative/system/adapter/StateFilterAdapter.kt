package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.FilterBean

/**
 * Choice list of server-side states (audit or progress state), one title row each.
 */
class StateFilterAdapter : BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.list_item_deal_project) {

    override fun convert(holder: BaseViewHolder, item: FilterBean) {
        holder.setText(R.id.title, item.msg)
    }
}
