/*
 * Binds review records: reviewer name, time, opinion and state text, with null fields shown as
 * empty text. It colours the state label by matching its exact text.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsViewRecordBean

class LogsReviewAdapter :
    BaseQuickAdapter<LogsViewRecordBean, BaseViewHolder>(R.layout.list_item_log_review) {

    override fun convert(holder: BaseViewHolder, item: LogsViewRecordBean) {
        holder.setText(R.id.tv_log_review_name, item.userName ?: "")
            .setText(R.id.tv_log_review_time, item.createTime ?: "")
            .setText(R.id.tv_log_review_content, "意见：${item.opinion ?: ""}")
            .setText(R.id.tv_log_review_status, item.state ?: "")
        // The opinion row is hidden when there is no opinion, so the prefix label never appears
        // alone.
        holder.getView<View>(R.id.tv_log_review_content).visibility = if (item.opinion.isNullOrEmpty()) View.GONE else View.VISIBLE
        // States not matched here fall back to the same orange as the third entry.
        val stateColor = Color.parseColor(when (item.state) {
            "已阅" -> "#01B913"
            "终审" -> "#01B913"
            "通过" -> "#F59A23"
            "待审批" -> "#FF5353"
            "未通过" -> "#8E8E8E"
            else -> "#F59A23"
        })

        holder.setTextColor(R.id.tv_log_review_status, stateColor)
    }
}
