/*
 * Lists log attachments by name, one text row for each LogsFileData entry.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData

class LogDocAdapter :
    BaseQuickAdapter<LogsFileData, BaseViewHolder>(R.layout.list_item_log_document) {
    override fun convert(holder: BaseViewHolder, item: LogsFileData) {
        // A null fileName is shown as an empty row instead of "null".
        holder.setText(R.id.tv_document_name, item.fileName ?: "")
    }
}
