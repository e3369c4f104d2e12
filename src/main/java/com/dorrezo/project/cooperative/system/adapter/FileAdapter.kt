/*
 * Shows each milepost file's name in the row's text1 view and underlines it through the view's
 * paint, so the name reads like a link; the underline is set again on every bind.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.MilePostFileBean

class FileAdapter : BaseQuickAdapter<MilePostFileBean, BaseViewHolder>(R.layout.item_milepost_file) {
    override fun convert(holder: BaseViewHolder, item: MilePostFileBean) {
        holder.setText(android.R.id.text1, item.name)
        holder.getView<TextView>(android.R.id.text1).paint.isUnderlineText = true
    }
}
