/*
 * Drives a RecyclerView of video tiles in one of two modes set by the constructor. Edit mode seeds
 * a placeholder entry with null fields, shows at most one row, and turns a blank-id row into an
 * "add" tile that opens the camera in video mode; rows with an id show a thumbnail, play on tap
 * and can be deleted through Api.DelPhoto. Preview mode, chosen by the list constructors, maps
 * FileListEntity items to entries and shows all of them as server-hosted videos without delete.
 * The camera result goes to the host activity under resultCode.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.monitor.FileListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.tools.refreshDataForExtra
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder
import com.zhusx.core.utils._Uris

import java.io.File

import kotlin.math.min

class UploadVideoAdapter : _BaseRecyclerAdapter<UploadFileEntity> {

    private lateinit var currentActivity: Activity
    private var max = 20
    /**
     * Passed as the request code to forResultActivity, so the host tells this adapter's capture
     * result apart from others.
     */
    private var resultCode = 909
    /**
     * Only the edit-mode constructors create this; in preview mode it stays null.
     */
    private var delData: LoadData<Any>? = null
    /**
     * Fixed by the constructor: true for the list constructors and false for the others; it is
     * checked before view types and item count.
     */
    private var isPreview: Boolean = false

    constructor(fragment: Fragment, resultCode: Int = 909, max: Int = 20) {
        this.fragment = fragment
        currentActivity = fragment.requireActivity()
        this.max = max
        this.resultCode = resultCode
        // An entry with a null id becomes view type 1, the add tile.
        _addItemToUpdate(UploadFileEntity(null, null, null))
        delData = LoadData(Api.DelPhoto, currentActivity)
    }

    /**
     * Set only by the first constructor; when non-null, a tap on the add tile takes the Fragment
     * overload of showSelectVideo.
     */
    private var fragment: Fragment? = null

    constructor(activity: Activity, resultCode: Int = 909, max: Int = 20) {
        currentActivity = activity
        this.max = max
        this.resultCode = resultCode
        _addItemToUpdate(UploadFileEntity(null, null, null))
        delData = LoadData(Api.DelPhoto, currentActivity)
    }

    constructor(fragment: Fragment, list: List<FileListEntity>?) {
        currentActivity = fragment.requireActivity()
        this.fragment = fragment
        isPreview = true
        if (!list.isNullOrEmpty()) {
            _setItemToUpdate(list.map { UploadFileEntity(it.id, it.path, it.path) })
        }
    }

    constructor(activity: Activity, list: List<FileListEntity>?) {
        currentActivity = activity
        isPreview = true
        if (!list.isNullOrEmpty()) {
            _setItemToUpdate(list.map { UploadFileEntity(it.id, it.path, it.path) })
        }
    }

    override fun getLayoutResource(viewType: Int): Int {
        // Preview rows are view type 2 and reuse the image layout.
        if (isPreview) {
            return R.layout.list_item_upload_img
        }

        return if (viewType == 0) {
            R.layout.list_item_upload_img
        } else if (viewType == 1) {
            R.layout.list_item_upload_add
        } else {
            super.getLayoutResource(viewType)
        }
    }

    //Item类型
    override fun __getItemViewType(position: Int): Int {
        if (isPreview) {
            return 2
        }
        // A null or blank id marks the placeholder: for example UploadFileEntity(null, null, null)
        // gives 1, and an entry with id "5" gives 0.
        return if (getItem(position).id.isNullOrBlank()) 1 else 0
    }

    //最多1个
    override fun getItemCount(): Int {
        if (isPreview) {
            // 显示所有
            return super.getItemCount()
        }
        // Edit mode shows no more than one row: a list of three entries still reports 1, so only
        // position 0 is bound; an empty list reports 0.
        return min(super.getItemCount(), 1)
    }


    override fun bindViewHolder(holder: _ViewHolder, position: Int, item: UploadFileEntity) {
        when (getItemViewType(position)) {
            0 -> {
                val imageView = holder.getView<ImageView>(R.id.iv_image)
                Glide.with(imageView).load(item.localFilePath).into(imageView)
                holder.getView<View>(R.id.iv_del).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_del).setOnClickListener {
                    // Sends the item's id as the "id" extra to Api.DelPhoto; the row is removed
                    // only inside the callback given to refreshDataForExtra, not at tap time.
                    delData?.let { data ->
                        data.refreshDataForExtra("id" to item.id) {
                            _removeItemToUpdate(item)
                        }
                    }
                }
                holder.rootView.setOnClickListener {
                    val localFilePath = item.localFilePath
                    // Paths that begin with "http:" are treated as remote and parsed as they
                    // stand; any other path is read as a local file.
                    val uri = if (localFilePath?.startsWith("http:") == true) {
                        Uri.parse(localFilePath)
                    } else {
                        val videoFile = File(localFilePath!!)
                        // A local file that is no longer present ends the tap with no feedback.
                        if (!videoFile.exists()) {
                            return@setOnClickListener
                        }
                        _Uris.fromFile(
                            it.context,
                            videoFile
                        )
                    }
                    //这里可以自己写打开视频的逻辑
                    val videoIntent = Intent(Intent.ACTION_VIEW)
                    // Lets the receiving player read the URI, which local files need when it is a
                    // content URI.
                    videoIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    videoIntent.setDataAndType(uri, "video/*")
                    // If no app can handle ACTION_VIEW for video, startActivity throws, and a
                    // toast is shown instead of crashing.
                    try {
                        currentActivity.startActivity(videoIntent)
                    } catch (e: Exception) {
                        Toast.makeText(currentActivity, "未找到系统播放器", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                holder.rootView.setOnClickListener {
                    if (fragment != null)
                        showSelectVideo(fragment!!, 2 - itemCount, resultCode);
                    else
                        showSelectVideo(currentActivity, 2 - itemCount, resultCode)
                }
            }
            2 -> {
                holder.getView<View>(R.id.iv_play).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_del).visibility = View.GONE
                val imageView = holder.getView<ImageView>(R.id.iv_image)
                // Preview entries hold a server-relative path, so BASE_URL is prefixed both for
                // the thumbnail and for the play intent below.
                Glide.with(imageView).load(HttpMethod.BASE_URL + item.path).into(imageView)
                // Only the image reacts to taps here, unlike edit mode where the whole row does.
                holder.getView<View>(R.id.iv_image).setOnClickListener {
                    try {
                        //这里可以自己写打开视频的逻辑
                        val videoIntent = Intent(Intent.ACTION_VIEW)
                        videoIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        videoIntent.setDataAndType(
                            Uri.parse(HttpMethod.BASE_URL + item.path),
                            "video/*"
                        )
                        currentActivity.startActivity(videoIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    fun showSelectVideo(activity: Activity, count: Int, resultCode: Int = 909) {
        // Opens the camera in video mode, with a permission-description listener, a sandbox file
        // engine and a Luban compress engine; the capture is returned through the activity result
        // under resultCode.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(20480))
            .forResultActivity(resultCode);
    }

    fun showSelectVideo(fragment: Fragment, count: Int, resultCode: Int = 909) {
        // The Fragment overload still launches from its host activity, so the result arrives at
        // the activity rather than the fragment.
        showSelectVideo(fragment.requireActivity(), count, resultCode)
    }

}
