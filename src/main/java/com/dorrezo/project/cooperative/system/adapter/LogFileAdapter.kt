/*
 * Shows attachment thumbnails as a multi-type list, with an optional trailing add tile. When
 * canAdd is true, init registers view type 2 and inserts an AddFileBean. Both addData overrides
 * then insert new entries at that tile's index, so the tile stays last. The query methods look
 * only at LogsFileData entries, so the tile never counts as a file. Paths prefer the local
 * filePath over the parsed fileUrl, and the thumbs wrap those same paths.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.AddFileBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.utils.FileUtils

class LogFileAdapter(
	val canAdd: Boolean = true,
	val type: Int = 1
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

	init {
		addItemType(1, R.layout.list_item_show_photo)
		if (canAdd) {
			addItemType(2, R.layout.list_item_take_photo)
			// This goes through the overridden addData; the list is still empty, so the tile lands
			// at the fallback index.
			addData(AddFileBean())
		}
	}

	override fun addData(d: MultiItemEntity) {
		if (canAdd)
			super.addData(indexOfAddBean(), d)
		else super.addData(d)
	}

	override fun addData(newData: Collection<MultiItemEntity>) {
		if (canAdd)
			super.addData(indexOfAddBean(), newData)
		else super.addData(newData)
	}

	// Position of the "add" item, or the end of the list when there is none
	fun indexOfAddBean(): Int {
		for (i in (data?.indices)!!) {
			if (data[i] is AddFileBean)
				return i
		}
		return itemCount
	}

	fun realFileCount(): Int {
		return data.filterIsInstance<LogsFileData>().size
	}

	fun fileIds(): String {
		// Files with ids 3 and 7 give "3,7".
		return data.filterIsInstance<LogsFileData>().map { it.id }.joinToString(separator = ",")
	}

	fun getFilePaths(): List<String> {
		return data.filterIsInstance<LogsFileData>().map {
			it.filePath ?: FileUtils.parseImage(it.fileUrl)
		}.toList()
	}

	fun getFileThumbs(): List<ThumbViewInfo> {
		return getFilePaths().map {
			ThumbViewInfo(it)
		}.toList()
	}

	fun delete() {
		// This also drops the add tile, so later addData calls append at the end.
		data.clear()
		notifyDataSetChanged()
	}

	override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
		when (holder.itemViewType) {
			1 -> {
				item as LogsFileData
				val icon: ImageView = holder.getView(R.id.iv_icon)
				val delete: View = holder.getView(R.id.iv_delete)
				// Delete is offered only in editable lists; a tap removes this entry.
				delete.visibility = if (canAdd) View.VISIBLE else View.GONE
				// The type picks the fallback image shown when loading fails; unknown types give
				// 0.
				val errorDes =
					when (type) {
						1 -> R.drawable.empty
						2 -> R.drawable.word_icon
						3 -> R.drawable.empty
						else -> 0
					}

				val url = item.filePath ?: FileUtils.parseImage(item.fileUrl)
				Glide.with(context)
					.load(url)
					.apply(RequestOptions().error(errorDes))
					.into(icon)
				delete.setOnClickListener {
					remove(item)
				}
			}
			else -> {

			}
		}
	}
}
