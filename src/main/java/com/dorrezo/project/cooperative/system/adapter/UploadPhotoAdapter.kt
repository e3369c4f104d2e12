/*
 * Drives a photo grid in two modes. The list constructors turn on isPreview, so every row shows a
 * server image (BASE_URL + path) with no delete button, and tapping it opens a preview of the
 * whole list. The upload constructors add one entry with all-null fields, which becomes the add
 * tile. Tapping that tile opens PictureSelector's gallery or camera, and the result comes back
 * under resultCode. Rows with an id show their local file, and their delete button calls
 * Api.DelPhoto through delData before the row is removed. getItemCount caps upload mode at max
 * rows.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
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
import com.dorrezo.project.cooperative.system.tools.startActivityToPreview
import com.dorrezo.project.cooperative.system.utils.GlideEngine
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder

// 上传图片的适配器
class UploadPhotoAdapter : _BaseRecyclerAdapter<UploadFileEntity> {
    /**
     * true sends an add-tile tap to the gallery picker, false sends it to the camera.
     */
    var canSelect = false
    var currentActivity: Activity
    /**
     * Upload mode shows at most this many rows, add tile included.
     */
    var max = 12
    /**
     * Passed to the picker as its request code, so the caller can tell this adapter's result apart
     * from others.
     */
    var resultCode = 909  //结果编码

    /**
     * Set only by the list constructors. It forces view type 2 and the image layout for every row.
     */
    var isPreview = false
    var fragment: Fragment? = null
    /**
     * Initialised only by the upload constructors. Only type 0 rows use it, and those rows never
     * occur in preview mode.
     */
    lateinit var delData: LoadData<Any>

    /**
     * A null or empty list leaves the adapter empty. Each FileListEntity is copied with its path
     * passed as both the second and the third argument.
     */
    constructor(activity: Activity, list: List<FileListEntity>?) {
        currentActivity = activity
        isPreview = true
        if (!list.isNullOrEmpty()) {
            this._setItemToUpdate(list.map { UploadFileEntity(it.id, it.path, it.path) })
        }
    }

    constructor(fragment: Fragment, list: List<FileListEntity>?) {
        currentActivity = fragment.requireActivity()
        this.fragment = fragment
        isPreview = true
        if (!list.isNullOrEmpty()) {
            this._setItemToUpdate(list.map { UploadFileEntity(it.id, it.path, it.path) })
        }
    }

    /**
     * The placeholder has a null id, so __getItemViewType treats it as type 1, the add tile.
     */
    constructor(activity: Activity, resultCode: Int = 909, max: Int = 12) {
        currentActivity = activity
        this.max = max
        this.resultCode = resultCode
        this._addItemToUpdate(UploadFileEntity(null, null, null))
        delData = LoadData(Api.DelPhoto, currentActivity)
    }

    constructor(fragment: Fragment, resultCode: Int = 909, max: Int = 12) {
        this.fragment = fragment
        currentActivity = fragment.requireActivity()
        this.max = max
        this.resultCode = resultCode
        this._addItemToUpdate(UploadFileEntity(null, null, null))
        delData = LoadData(Api.DelPhoto, currentActivity)
    }

    /**
     * In preview mode the view type is 2, which has no case in the when. The early return supplies
     * the image layout instead.
     */
    override fun getLayoutResource(viewType: Int): Int {
        if (isPreview) return R.layout.list_item_upload_img
        return when (viewType) {
            0 -> R.layout.list_item_upload_img
            1 -> R.layout.list_item_upload_add
            else -> super.getLayoutResource(viewType)
        }
    }

    /**
     * Picks the row type. Preview mode always gives 2. A non-blank id means an uploaded image (0),
     * and a null or blank id means the add tile (1).
     */
    override fun `__getItemViewType`(position: Int): Int {
        if (isPreview) return 2
        val item = getItem(position)
        if (!item.id.isNullOrBlank()) return 0
        return 1
    }

    protected override fun bindViewHolder(holder: _ViewHolder, position: Int, s: UploadFileEntity) {
        when (getItemViewType(position)) {
            0 -> {
                holder.getView<ImageView>(R.id.iv_image).apply {
                    Glide.with(this).load(s.localFilePath).into(this)
                }
                holder.getView<View>(R.id.iv_del).visibility = View.VISIBLE
                holder.getView<View>(R.id.iv_del).setOnClickListener {
                    // The request sends s.id as the "id" parameter. The row is removed from the
                    // list in the callback.
                    delData.refreshDataForExtra("id" to s.id) {
                        _removeItemToUpdate(s)
                    }
                }
                holder.rootView.setOnClickListener {
                    Log.d("TAG", "bindViewHolder: 111")

                    // The preview opens with just this row's local file.
                    currentActivity.startActivityToPreview(arrayListOf(s.localFilePath!!))
                }
            }
            // count is the number of photos still allowed. For example, with max 12 and 4 rows (3
            // photos plus the tile), the picker gets 12 + 1 - 4 = 9.
            1 -> holder.rootView.setOnClickListener {
                Log.d("TAG", "bindViewHolder: canSelect=" + canSelect)
                if (canSelect) {
                    if (fragment != null) showSelectPhoto(
                        fragment!!,
                        max + 1 - itemCount,
                        resultCode
                    ) else showSelectPhoto(currentActivity, max + 1 - itemCount, resultCode)
                } else {
                    if (fragment != null) showSelectPhoto2(
                        fragment!!,
                        max + 1 - itemCount,
                        resultCode
                    ) else showSelectPhoto2(currentActivity, max + 1 - itemCount, resultCode)
                }
            }
            // The click goes on the image, not the row. It opens a preview of all rows' server
            // URLs, starting at this position.
            2 -> {
                holder.getView<ImageView>(R.id.iv_image).apply {
                    Glide.with(this).load("${HttpMethod.BASE_URL}${s.path}").into(this)
                }
                holder.getView<View>(R.id.iv_del).visibility = View.GONE
                holder.getView<View>(R.id.iv_image).setOnClickListener {
                    Log.d("TAG", "bindViewHolder: c222")
                    currentActivity.startActivityToPreview(this.listData.map {
                        "${HttpMethod.BASE_URL}${it.path}"
                    }, position)
                }
            }
        }
    }

    /**
     * In upload mode, list entries beyond max are not shown.
     */
    override fun getItemCount(): Int {
        if (this.isPreview) return super.getItemCount()
        return super.getItemCount().coerceAtMost(max)
    }

    /**
     * Opens the image gallery with Glide for thumbnails, Luban compression, the sandbox engine and
     * the permission explanation listener. The user can select up to count images, and the result
     * is returned under resultCode.
     */
    fun showSelectPhoto(activity: Activity, count: Int, resultCode: Int = 909) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .setSelectionMode(2)
            .setMaxSelectNum(count)
            .forResult(resultCode)
    }

    /**
     * Opens the camera instead of the gallery, with the same compression, sandbox and permission
     * setup. The result is returned through forResultActivity under resultCode.
     */
    fun showSelectPhoto2(activity: Activity, count: Int, resultCode: Int = 909) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setSandboxFileEngine(ZZSandboxEngine())
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .forResultActivity(resultCode)
    }

    /**
     * The picker is created from the fragment's host activity, not from the fragment itself.
     */
    fun showSelectPhoto(fragment: Fragment, count: Int, resultCode: Int = 909) {
        showSelectPhoto(fragment.requireActivity(), count, resultCode)
    }

    fun showSelectPhoto2(fragment: Fragment, count: Int, resultCode: Int = 909) {
        showSelectPhoto2(fragment.requireActivity(), count, resultCode)
    }
}
