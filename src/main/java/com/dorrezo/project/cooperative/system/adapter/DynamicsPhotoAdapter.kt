/*
 * Shows a grid of file thumbnails, optionally ending in an add tile, and reports the real files
 * for upload or preview. View type 1 rows are LogsFileData; type 2 is the AddFileBean tile, which
 * is registered and added only when canAdd is true. Both addData overloads insert before that
 * tile, so it stays after the files. Each image loads from filePath or, if that is null, from a
 * path parsed from fileUrl.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.enitity.IThumbViewInfo
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.AddFileBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.utils.FileUtils

class DynamicsPhotoAdapter(private val canAdd: Boolean = true, private val type: Int = 1) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.list_item_show_photo)
        if (canAdd) {
            addItemType(2, R.layout.list_item_take_photo)
            // Goes through the overridden addData; with no tile yet, indexOfAddBean falls back to
            // itemCount.
            addData(AddFileBean())
        }
    }

    override fun addData(d: MultiItemEntity) {
        if (canAdd) {
            super.addData(indexOfAddBean(), d)
        } else {
            super.addData(d)
        }
    }

    override fun addData(newData: Collection<MultiItemEntity>) {
        if (canAdd) {
            super.addData(indexOfAddBean(), newData)
        } else {
            super.addData(newData)
        }
    }

    /**
     * Position of the first AddFileBean in data, or itemCount if none; e.g. data [file, file, add]
     * gives 2, so a new file lands at 2 and the tile moves to 3.
     */
    private fun indexOfAddBean(): Int {
        for (pos in data.indices) {
            if (data[pos] is AddFileBean) {
                return pos
            }
        }
        return itemCount
    }

    fun realFileCount() = data.filterIsInstance<LogsFileData>().size
    /**
     * Only LogsFileData entries count; e.g. files with ids 5 and 9 give "5,9".
     */
    fun fileIds() = data.filterIsInstance<LogsFileData>().map { it.id }.joinToString(",")

    fun getFilePaths() = data.filterIsInstance<LogsFileData>().map { it.filePath ?: FileUtils.parseImage(it.fileUrl) }
    fun getFileThumbs(): List<IThumbViewInfo> = getFilePaths().map { ThumbViewInfo(it) }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                val data = item as LogsFileData
                val img = holder.getView<ImageView>(R.id.col_avatar)
                // The delete button is shown only when adding is allowed and removes this row's
                // data item.
                val delete = holder.getView<View>(R.id.delete).apply { visibility = if (canAdd) View.VISIBLE else View.GONE }
                // Error placeholder by type: 1 and 3 use empty, 2 the word icon, any other value
                // 0.
                val default = when (type) {
                    1 -> R.drawable.empty
                    2 -> R.drawable.word_icon
                    3 -> R.drawable.empty
                    else -> 0
                }
                val filePath = data.filePath ?: FileUtils.parseImage(data.fileUrl)
                Glide.with(context).load(filePath).apply(RequestOptions().error(default)).into(img)
                delete.setOnClickListener {
                    remove(data)
                }
            }
        }
    }
}
