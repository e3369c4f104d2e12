/*
 * Shows a list of LogsFileData attachments in a RecyclerView grid, with one extra trailing cell
 * while the list holds fewer than selectMax entries. That trailing cell has position equal to
 * data.size; clicking its image calls openPicture, while every other cell shows its file and a
 * delete icon that removes the entry in place. Item clicks are wired only if
 * setOnItemClickListener was called before the cell was bound. fileIds, realFileCount,
 * getFilePaths and getFileThumbs all read the data list in order for the caller.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.utils.FileUtils

/**
 * 附件网格适配器，未达上限时末尾显示添加按钮
 */
class GridImageAdapter(context: Context?, result: List<LogsFileData>?) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder?>() {

    /**
     * When false, file cells hide their delete icon with GONE; the add cell hides it regardless.
     */
    var showDelete = true
    private val mInflater: LayoutInflater

    /**
     * Holds only real attachments; the add cell is never stored here and exists only in the
     * counts.
     */
    val data: ArrayList<LogsFileData> = ArrayList()
    private var mItemClickListener: OnItemClickListener? = null

    var selectMax = 9

    init {
        mInflater = LayoutInflater.from(context)
        // A null result throws here, so callers must pass a list, even an empty one.
        data.addAll(result!!)
    }

    fun delete(position: Int) {
        try {
            if (position != RecyclerView.NO_POSITION && data.size > position) {
                data.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the cells from the removed index onward, so the add cell's listener,
                // which captures its bind-time position, is refreshed to the new data.size.
                notifyItemRangeChanged(position, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does not notify the adapter, so the caller must notify it to keep the views in step.
     */
    fun remove(position: Int) {
        if (position < data.size)
            data.removeAt(position)
    }

    fun add(bean: LogsFileData) {
        data.add(bean)
        // Rebinds everything, which also drops the add cell once the list reaches selectMax.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With selectMax 9 and 3 files this returns 4, and position 3 is the add cell; with 9
        // files it returns 9 and no add cell appears.
        if (data.size < selectMax) {
            return data.size + 1
        } else {
            return data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    fun fileIds(): String {
        // Joins ids in list order, for example ids 4 and 7 give "4,7".
        return data.filterIsInstance<LogsFileData>().map { it.id }.joinToString(",")

    }

    fun realFileCount(): Int {
        return data.filterIsInstance<LogsFileData>().count()

    }

    fun getFilePaths(): List<String> {
        return data.filterIsInstance<LogsFileData>().map {
            // Uses filePath when set, otherwise the path FileUtils.parseImage derives from
            // fileUrl.
            it.filePath ?: FileUtils.parseImage(it.fileUrl)
        }.toList()

    }

    /**
     * Wraps each path from getFilePaths in a ThumbViewInfo, keeping the same order as data.
     */
    fun getFileThumbs(): List<ThumbViewInfo> {
        return getFilePaths().map {
            ThumbViewInfo(it)
        }.toList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.list_item_show_photo, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 当前位置是否为添加按钮
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size = data.size
        return position == size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //未达上限时，显示继续添加的图标
        val viewType = getItemViewType(position)
        if (viewType == TYPE_CAMERA) {
            viewHolder.takePhoto.visibility = View.VISIBLE
            // The captured position equals data.size at bind time.
            viewHolder.mImg.setOnClickListener {
                mItemClickListener?.openPicture(position)
            }
            // INVISIBLE keeps the icon's layout space, unlike the GONE used for file cells.
            viewHolder.mIvDel.visibility = View.INVISIBLE
        } else {
            viewHolder.mIvDel.visibility = if (showDelete) View.VISIBLE else View.GONE
            viewHolder.mIvDel.setOnClickListener {
                // Reads the holder's current position at click time, because earlier deletions may
                // have shifted this entry since it was bound.
                val index = viewHolder.absoluteAdapterPosition
                Log.e(
                    TAG,
                    "onBindViewHolder: 我点击了删除图片-1----$index"
                )
                if (index != RecyclerView.NO_POSITION && data.size > index) {
                    data.removeAt(index)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(index, data.size)
                }
            }
            // This local shadows the data field for the rest of the block.
            val data = data[position]
            val filePath = data.filePath ?: FileUtils.parseImage(data.fileUrl)
            val strings: MutableList<String> =
                mutableListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
            // The suffix runs from the last dot, so "a/b.JPG" gives ".JPG" and gets a thumbnail,
            // while "x.pdf" gives ".pdf" and gets the generic file icon; with no dot the index is
            // coerced to 0 and the whole path is compared.
            val substring = filePath.substring(filePath.lastIndexOf(".").coerceAtLeast(0))
            if (!strings.contains(substring)) {
                Glide.with(viewHolder.itemView.context)
                    .load(R.drawable.fujian_file)
                    .apply(RequestOptions().error(R.drawable.empty))
                    .into(viewHolder.mImg)
            } else {
                Glide.with(viewHolder.itemView.context)
                    .load(filePath)
                    .apply(RequestOptions().error(R.drawable.empty))
                    .into(viewHolder.mImg)
            }

            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener {
                    val absoluteAdapterPosition: Int = viewHolder.absoluteAdapterPosition
                    mItemClickListener!!.onItemClick(it, absoluteAdapterPosition)
                }
            }

        }
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        mItemClickListener = l
    }

    interface OnItemClickListener {
        fun openPicture(position: Int)
        fun onItemClick(v: View?, position: Int)
    }

    /**
     * Both view types use one layout, and onBindViewHolder decides which icons show.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView = view.findViewById(R.id.img)
        var mIvDel: ImageView = view.findViewById(R.id.iv_delete)
        var takePhoto: ImageView = view.findViewById(R.id.takePhoto)

    }

    companion object {
        const val TYPE_CAMERA: Int = 1
        const val TYPE_PICTURE: Int = 2
        const val TAG: String = "PictureSelector"
    }
}
