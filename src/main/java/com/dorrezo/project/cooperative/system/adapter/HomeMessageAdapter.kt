/*
 * Shows four fixed message counters, 待办, 待阅, 隐患 and 我的工作, as list items. The init block seeds them
 * with zero counts so the list renders before any data arrives.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean

class HomeMessageAdapter :
    BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.layout_message_item) {

    init {
        setList(
            listOf(
                MsgBean(0, "待办"),
                MsgBean(0, "待阅"),
                MsgBean(0, "隐患"),
                MsgBean(0, "我的工作")
            )
        )
    }

    /**
     * Replaces the whole list, keeping the same order as the seed, with the counts from the bean.
     */
    fun setBean(bean: HomeMessageBean) {
        setList(
            listOf(
                MsgBean(bean.undo, "待办"),
                MsgBean(bean.redo, "待阅"),
                MsgBean(bean.entry, "隐患"),
                MsgBean(bean.works, "我的工作")
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        // The count is converted to text so it is shown rather than read as a resource id.
        holder.setText(R.id.msgNum, item.msgNum.toString())
        holder.setText(R.id.msgType, item.msgType)
    }
}
