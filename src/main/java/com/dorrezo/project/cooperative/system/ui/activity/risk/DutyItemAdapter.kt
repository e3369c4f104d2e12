/*
 * Binds each DutyItemBean to an item_duty_item row: the project, entry, planned finish time and
 * operator text, then a status badge and whether the second button shows. Both depend on the
 * numeric status. Clicks on the row's buttons are handled by whoever registers child-click
 * listeners; this adapter only decides whether tv_button2 is visible.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.utils.SPUtil

class DutyItemAdapter : BaseQuickAdapter<DutyItemBean, BaseViewHolder>(R.layout.item_duty_item) {


    override fun convert(holder: BaseViewHolder, item: DutyItemBean) {

        holder.setText(R.id.tv_duty_project, item.projectName)
                .setText(R.id.tv_duty_items, item.entry)
                .setText(R.id.tv_duty_time_value, item.planFinishTime)
                .setText(R.id.tv_duty_handle_value, item.operator)


        // Status 3 shows the second button only to the user whose id equals verifierId. Status 1
        // always hides it and status 2 always shows it. Any other status value sets neither the
        // badge nor the button.
        when (item.status) {
            3 -> {
                holder.setText(R.id.tv_duty_status, "待核查验收")
                        .setBackgroundResource(R.id.tv_duty_status, R.drawable.shape_5_purple)
                        .setGone(R.id.tv_button2, !TextUtils.equals(item.verifierId, SPUtil.getUserId()))
            }
            1 -> {
                holder.setText(R.id.tv_duty_status, "已完成")
                        .setBackgroundResource(R.id.tv_duty_status, R.drawable.shape_5_green)
                        .setGone(R.id.tv_button2, true)
            }
            2 -> {//未完成
                holder.setText(R.id.tv_duty_status, "未完成")
                        .setBackgroundResource(R.id.tv_duty_status, R.drawable.circular_4_e25170)
                        .setGone(R.id.tv_button2, false)
            }
        }



    }
}
