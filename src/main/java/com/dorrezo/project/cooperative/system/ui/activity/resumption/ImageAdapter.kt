/*
 * Shows image thumbnails in a three-column grid that does not scroll. The ImageFile.EMPTY item
 * renders as an add tile, and every other item is loaded through Glide from either a local path or
 * the file server URL plus its path. Callers must run one of the two setUpRecyclerView overloads,
 * which attach the adapter and the grid and decide what a tap does. The first overload opens a
 * camera or picker from the add tile and previews remote images; the second runs a callback, opens
 * the gallery and previews local images.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.model.resumption.ImageFile
import com.dorrezo.project.cooperative.system.model.resumption.LocalImageFile
import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile
import com.dorrezo.project.cooperative.system.tools.startActivityToPreview
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil

import org.jetbrains.anko.dip

class ImageAdapter(
    val act: FragmentActivity? = null,
    val isQQXC: Boolean? = false,
    val onDeleteItem: ((List<ImageFile>) -> Unit)? = null
) :
    BaseQuickAdapter<ImageFile, BaseViewHolder>(R.layout.item_image) {

    /**
     * Cached row height shared by all rows; 0 means not yet computed.
     */
    var height = 0

    var maxCount = 12

    override fun convert(holder: BaseViewHolder, item: ImageFile) {
        // The remove button appears only when act is non-null, so an adapter built without an
        // activity offers no deletion.
        holder.setVisible(R.id.remove, item != ImageFile.EMPTY && act != null)
            .setVisible(R.id.image, item != ImageFile.EMPTY)
            .setVisible(R.id.layer, item == ImageFile.EMPTY)

        // Any item that is not a LocalImageFile gets the server file URL for the current urlType
        // prefixed to its path.
        val imageUrl =
            if (item is LocalImageFile) item.path else UrlConfig.getFileUrl(MyApplication.getInstance().urlType) + item.path

        Glide.with(holder.itemView)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.empty)
                    .error(R.drawable.empty)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(holder.itemView.context.dip(4))
                    )
            )
            .into(holder.getView<ImageView>(R.id.image))


        // Computed once from the RecyclerView's width. For example, width 900 gives 900 *
        // 0.7532467 / 3 = 225.97, stored as 225. If the list is unmeasured (width 0), height stays
        // 0 and is retried on the next bind.
        if (height == 0) {
            height = (recyclerView.measuredWidth * 0.7532467f / 3).toInt()
        }
        holder.itemView.layoutParams.height = height


    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)

        holder.getView<View>(R.id.remove)
            .setOnClickListener {
                // Guards taps that arrive while the row is being removed or is not yet bound.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                removeAt(holder.adapterPosition)
                // The callback receives the adapter's data list after the removal.
                onDeleteItem?.invoke(data)
            }
        return holder
    }


    override fun getDefItemCount(): Int {
        // Rows past maxCount stay in data but are not shown; 13 items with maxCount 12 display 12.
        return if (data.size <= maxCount) super.getDefItemCount() else maxCount
    }

    fun setUpRecyclerView(
        activity: FragmentActivity,
        recyclerView: RecyclerView,
        maxCount: Int = 12
    ) {
        this.maxCount = maxCount
        recyclerView.adapter = this
        recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        setOnItemClickListener { _, _, position ->
            val item = getItemOrNull(position) ?: return@setOnItemClickListener
            if (item == ImageFile.EMPTY) {
                // Uses the constructor's act, not this method's activity, so nothing opens when
                // act is null.
                showSelectPhoto(act, 909)
            } else {
                val list = data.filterIsInstance(RemoteImgFile::class.java).map {
                    UrlConfig.getFileUrl(MyApplication.getInstance().urlType) + it.path
                }
                startActivityToPreview(
                    activity,
                    list,
                    data.filterIsInstance(RemoteImgFile::class.java).indexOfFirst { it === item }
                )
            }
        }
    }

    fun setUpRecyclerView(
        activity: FragmentActivity,
        recyclerView: RecyclerView,
        callBack: () -> Unit
    ) {
        // This mode removes the display cap.
        maxCount = Int.MAX_VALUE
        recyclerView.adapter = this
        recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        setOnItemClickListener { _, _, position ->
            val item = getItemOrNull(position) ?: return@setOnItemClickListener
            if (item == ImageFile.EMPTY) {
                callBack()
                DialogUtil.showGallery(activity)
            } else {
                val list = data.filterIsInstance(LocalImageFile::class.java).map { it.path }
                // The tapped adapter position is passed as the start index into the local-only
                // path list.
                startActivityToPreview(activity, list, position)
            }
        }
    }

    fun showSelectPhoto(activity: FragmentActivity?, resultCode: Int = 909) {
        if (activity == null) return
        // True opens the single-image picker; false opens the camera.
        if (isQQXC!!) {
            MediaSelectorUtil.selectSingleImage(activity, resultCode)
        } else {
            MediaSelectorUtil.takePhoto(activity, resultCode)
        }
    }

}
