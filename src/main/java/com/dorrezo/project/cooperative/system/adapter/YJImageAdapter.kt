/*
 * Shows picked files (images or videos) in a RecyclerView and adds one extra "add" tile while
 * fewer than selectMax files are held. Files live in the private data list, which is seeded from
 * the constructor argument and changed by add, addList, delete, remove and the tile delete button.
 * The add tile is the position equal to data.size: tapping it calls openPicture, and tapping a
 * file tile calls onItemClick. fileIds, getFilePaths and getFileThumbs read the current list and
 * keep its order.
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
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.utils.FileUtils

class YJImageAdapter(context: Context, result: MutableList<MaterialListBean.FileListBean>?) :
    RecyclerView.Adapter<YJImageAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val data = ArrayList<MaterialListBean.FileListBean>()
    /**
     * Cap on files; once data.size reaches it, getItemCount drops the add tile.
     */
    var selectMax = 9
    /**
     * Only affects file tiles: when false their delete icon is GONE.
     */
    var showDelete = true;


    private var mItemClickListener: OnItemClickListener? = null

    /**
     * Removes a file and animates it out. The range change rebinds the rows after it, because
     * their click lambdas captured their old positions at bind time.
     */
    fun delete(position: Int) {
        try {
            if (position != RecyclerView.NO_POSITION && data.size > position) {
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike delete, this sends no notification, so the caller must refresh the RecyclerView.
     */
    fun remove(position: Int) {
        if (position < data.size) {
            data.removeAt(position)
        }
    }

    fun add(bean: MaterialListBean.FileListBean) {
        data.add(bean)
        notifyDataSetChanged()
    }

    fun addList(list: MutableList<MaterialListBean.FileListBean>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so a caller that edits it bypasses all adapter notifications.
     */
    fun getData(): ArrayList<MaterialListBean.FileListBean> {
        return data;
    }

    init {
        if (result != null) {
            data.addAll(result)
        }
    }

    /**
     * With selectMax 9, 8 files give 9 items (8 files plus the add tile), while 9 files give 9
     * items and no add tile.
     */
    override fun getItemCount(): Int {
        return if (data.size < selectMax) {
            data.size + 1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }


    /**
     * Comma-joins the file ids in list order, for example ids 3 and 7 give "3,7".
     */
    fun fileIds(): String {
        return data.filterIsInstance<MaterialListBean.FileListBean>().map{
            it.id
        }.joinToString(",")
    }

    /**
     * Counts only real files; unlike getItemCount it never includes the add tile.
     */
    fun realFileCount(): Int {
        return data.filterIsInstance<MaterialListBean.FileListBean>().count()
    }


    fun getFilePaths():List<String> {
        return data.filterIsInstance<MaterialListBean.FileListBean>().map {
            it.path.toString()
        }.toList()
    }

    /**
     * Wraps each parsed path for the preview library, in the same order as data.
     */
    fun getFileThumbs():List<ThumbViewInfo> {
        return getFilePaths().map {
            ThumbViewInfo(FileUtils.parseImage(it))
        }.toList()
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.list_item_show_photo, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The add tile always sits just after the last file. When data.size equals selectMax,
     * getItemCount never reaches this position.
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == data.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // On the add tile the delete icon is INVISIBLE, so it keeps its layout space.
            viewHolder.takePhoto.visibility = View.VISIBLE
            viewHolder.mImg.setOnClickListener {
                mItemClickListener?.openPicture(position)
            }
            viewHolder.mIvDel.visibility = View.INVISIBLE
        } else {
            viewHolder.mIvDel.visibility = if (showDelete) View.VISIBLE else View.GONE
            viewHolder.mIvDel.setOnClickListener {
                // Reads the holder's current position at click time, because earlier removals may
                // have shifted this row since it was bound.
                val index = viewHolder.absoluteAdapterPosition
                Log.e(TAG, "onBindViewHolder: 我点击了删除图片-1----$index")
                if (index != RecyclerView.NO_POSITION && data.size > index) {
                    data.removeAt(index)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(index, data.size)
                }
            }
            val bean = data[position]

            // The video marker is drawn over the image loaded below, and only when type equals
            // "video".
            viewHolder.mVideoPlayer.visibility = if(bean.type.equals("video")) View.VISIBLE else View.GONE
            // On a failed load, the empty drawable is shown in place of the image.
            Glide.with(viewHolder.itemView.context)
                .load(FileUtils.parseImage(bean.path))
                .apply(RequestOptions().error(R.drawable.empty))
                .into(viewHolder.mImg)
            // The listener must be set before binding. Tiles bound while it was null get no item
            // click handler.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener {
                    val position: Int = viewHolder.absoluteAdapterPosition
                    mItemClickListener!!.onItemClick(it, position)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView = view.findViewById(R.id.img)
        var mIvDel: ImageView = view.findViewById(R.id.iv_delete)
        var mVideoPlayer: ImageView = view.findViewById(R.id.videoPlayer)
        var takePhoto: ImageView = view.findViewById(R.id.takePhoto)

    }


    interface OnItemClickListener {
        //查看图片
        fun onItemClick(v: View, position: Int)

        //打开相机或者相册
        fun openPicture(position: Int)
    }

    companion object {
        /**
         * View types returned by getItemViewType; both types use the same layout.
         */
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
        const val TAG = "PictureSelector"
    }
}
