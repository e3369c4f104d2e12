/*
 * Lists companies by name and draws the one whose id equals companyId in red, with every other
 * company in the fixed color #28343C. Assigning companyId redraws the whole list, so the red mark
 * moves at once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean

class CompanyFilterAdapter: BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.list_item_deal_project) {

    var companyId = ""
        set(value) {
            field = value
            // All rows are rebound because both the previously marked row and the newly marked row
            // change color.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: CompanyBean) {
        val title = holder.getView<TextView>(R.id.title)
        if (item.id == companyId) {
            title.setTextColor(Color.RED)
        } else {
            title.setTextColor(Color.parseColor("#28343C"))
        }
        title.text = item.name
    }
}
