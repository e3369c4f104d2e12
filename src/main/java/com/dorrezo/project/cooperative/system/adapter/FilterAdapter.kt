/*
 * Binds each ProgressCycleEnum to one row of the shared list_item_deal_project layout and shows
 * only its text in the title view.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.enum_.ProgressCycleEnum

/**
 * Choice list of progress cycles, one title row each.
 */
class FilterAdapter : BaseQuickAdapter<ProgressCycleEnum, BaseViewHolder>(R.layout.list_item_deal_project) {

    /**
     * BaseQuickAdapter calls this for every bound row. Rows are reused, so the title has to be set
     * on each call.
     */
    override fun convert(holder: BaseViewHolder, item: ProgressCycleEnum) {
        holder.setText(R.id.title, item.text)
    }
}
