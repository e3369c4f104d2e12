/*
 * Builds a feedback form where the user picks a problem type, enters a description, and attaches
 * up to nine photos and one recorded video before submitting through the presenter. Each
 * attachment is uploaded on its own with presenter.addFile. The upload result comes back in
 * showAddFile, which uses the shared fileType flag to decide whether it goes to the photo grid or
 * the video slot. addFeedBackRequest fills up over time: the type is set when a dialog row is
 * picked, the video id after its upload, and the description and photo ids only on submit. After a
 * successful submit, showAddSuccess resets the form and starts a new request.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.mine.feedback.AddFeedBackRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackContract
import com.dorrezo.project.cooperative.system.presenter.mine.FeedBackPresenter
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil

import java.io.File

/**
 * Acts as the contract view, so the presenter answers getType, addFile and addFeedBack through the
 * show* callbacks below.
 */
class FeedBackAddFragment : BaseFragment<FeedBackContract.View, FeedBackPresenter>(), FeedBackContract.View {
    override fun initPresenter(): FeedBackPresenter {
        return FeedBackPresenter()
    }

    private lateinit var screenTypeAdapter: ScreenTypeAdapter
    private lateinit var photoAdapter: GridImageAdapter
    /**
     * The starting list handed to the photo grid adapter when it is created.
     */
    var photoResult: List<LogsFileData> = ArrayList()

    /**
     * Collects fields from several sources over the screen's life. It is replaced with a new
     * instance after each successful submit, so a stale type or video id is not carried over.
     */
    private var addFeedBackRequest = AddFeedBackRequest()
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initAdapter()
        view?.findViewById<TextView>(R.id.dynamicsType)?.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The type list is fetched again on every tap. The reply arrives in showFeedBackType,
            // which opens the picker dialog.
            presenter.getType()
        }
        view?.findViewById<TextView>(R.id.submitBtn)?.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The description and photo ids are read only at submit time, so later edits and
            // uploads count. The type and video id were already stored when they were chosen.
            addFeedBackRequest.describes =
                view.findViewById<EditText>(R.id.content).text.toString().trim()
            addFeedBackRequest.pictureFileIds = photoAdapter.fileIds()
            if (check()) {
                presenter.addFeedBack(addFeedBackRequest)
            }
        }
    }


    /**
     * Returns false at the first missing required field, checking the description before the type,
     * and shows one toast. Photos and video are optional.
     */
    private fun check(): Boolean {
        if (addFeedBackRequest.describes.isNullOrEmpty()) {
            showToast("请填写问题内容")
            return false
        }
        if (addFeedBackRequest.type.isNullOrEmpty()) {
            showToast("请选择问题类型")
            return false
        }
        return true
    }

    private fun initAdapter() {
        // Picking a row stores its type code, shows its title and closes the dialog. A null row
        // leaves the type null, and check then rejects the submit.
        screenTypeAdapter = ScreenTypeAdapter(mActivity, R.layout.list_item_deal_project) {
            addFeedBackRequest.type = it?.type
            view.findViewById<TextView>(R.id.dynamicsType).text = it?.title
            DialogUtil.dismissDialog()
        }

        photoAdapter = GridImageAdapter(mActivity, photoResult)
        // Caps the grid at nine photos, and addPhoto uses this cap to work out how many more can
        // be picked.
        photoAdapter.selectMax = 9

        photoAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position)
            }

            override fun openPicture(position: Int) {
                // Allows only the slots that are left. For example, with 3 photos uploaded, 9 - 3
                // = 6 more can be selected.
                addPhoto(photoAdapter.selectMax - photoAdapter.realFileCount())
            }
        })

        view.findViewById<RecyclerView>(R.id.photoRecyclerView).layoutManager =
            GridLayoutManager(mActivity, 3)
        view.findViewById<RecyclerView>(R.id.photoRecyclerView).adapter = photoAdapter


        //视频
        eduVideoAdapter.replace("")
        // An empty-string item marks the empty video slot. replace("") above sets up that starting
        // state before the adapter is attached.
        view.findViewById<RecyclerView>(R.id.coverRecyclerView).adapter = eduVideoAdapter
        // Tapping the empty slot starts recording. Tapping a real item plays that video.
        eduVideoAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                openCamera()
            } else {
                VideoPlayActivity.startActivity(
                    mActivity, eduVideoAdapter.getItem(position),
                    "视频播放"
                )
            }
        }
        // The delete child removes only a real video. When nothing is left, the empty slot is
        // restored so a new video can be recorded. The request's videoFileId is not cleared here.
        eduVideoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(eduVideoAdapter.getItem(position)).not()) {
                eduVideoAdapter.removeAt(position)
            }

            if (eduVideoAdapter.itemCount <= 0) {
                eduVideoAdapter.replace("")
            }
        }
    }

    //选择图片
    private fun addPhoto(imgSize: Int) {
        // Request code 909 is matched in onActivityResult to handle the picked images.
        MediaSelectorUtil.selectMultipleImages(
            this,
            imgSize,
            true,
            909
        )
    }


    //预览
    private fun previewPhotos(position: Int) {
        val imageData: MutableList<ThumbViewInfo> =
            ArrayList()
        // The preview shows the adapter's current thumbnails, and the tapped position becomes the
        // index it opens on.
        imageData.addAll((photoAdapter?.getFileThumbs())!!)
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(imageData)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun openCamera() {
        // Asks for camera and microphone first, then storage. The recorder opens only when both
        // are granted. A denial at either step shows a toast and opens the app settings page.
        ZZPermissionUtil.requestPermission(
            Permission.摄像头和麦克风权限,
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    ZZPermissionUtil.requestPermission(
                        Permission.存储权限,
                        object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // Records with a duration value of 180 and no frame. Request code
                                // 10010 routes the result back to the video branch of
                                // onActivityResult.
                                startActivityForResult(
                                    CameraActivity.STATE_RECORD,
                                    180,
                                    false,
                                    10010
                                )
                            }

                            override fun onDenied() {
                                ToastUtil.toast(mActivity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        })
                }

                override fun onDenied() {
                    ToastUtil.toast(mActivity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                    PermissionUtils.launchAppDetailsSettings()
                }
            })
    }

    //跳转录制拍摄视频
    fun startActivityForResult(
        state: Int,
        durationTime: Int,
        isShowFrame: Boolean,
        requestCode: Int,
    ) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra(
            "state",
            state
        )
        intent.putExtra("durationTime", durationTime)
        intent.putExtra("isShowFrame", isShowFrame)
        startActivityForResult(intent, requestCode)
    }


    /**
     * Set to 0 before a photo upload and 1 before a video upload. showAddFile reads it to route
     * the upload response.
     */
    private var fileType = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                909 -> {
                    MediaSelectorUtil.handleResult(
                        requestCode,
                        resultCode,
                        data,
                        object : MediaSelectCallback {
                            override fun onSuccess(
                                paths: List<String>?,
                                files: List<File>?,
                                mediaList: List<LocalMedia>?,
                            ) {
                                // Each picked path is uploaded separately under the "problemImg"
                                // tag, and each response arrives in showAddFile on its own.
                                paths?.forEach {
                                    fileType = 0
                                    presenter?.addFile(File(it), "problemImg")
                                }
                            }

                            // Selector errors are dropped without feedback.
                            override fun onError(message: String?) {
                            }
                        })
                }
                10010 -> {
                    val s = data!!.getStringExtra("path")
                    // An empty path means nothing was recorded, so nothing is uploaded.
                    if (!TextUtils.isEmpty(s)) {
                        fileType = 1
                        presenter.addFile(File(s), "problemVideo")
                    }
                }
            }
        }
    }

    /**
     * Maps each entry to a ScreenBean of value, name and list position. An empty list opens no
     * dialog.
     */
    override fun showFeedBackType(bean: List<DynamicsTypeBean>) {
        if (bean.isNotEmpty()) {
            var list = mutableListOf<ScreenBean>()
            bean.forEachIndexed { index, typeBean ->
                list.add(ScreenBean(typeBean.dicValue, typeBean.dicName, index))
            }
            screenTypeAdapter.setData(list)
            DialogShowUtils.showProjectDialog(mActivity, screenTypeAdapter)
        }
    }

    /**
     * Clears the text fields and the photo grid, and puts the video slot back to its empty state,
     * so the form matches the fresh request.
     */
    override fun showAddSuccess() {
        ToastUtil.toast(mActivity, "提交成功")
        addFeedBackRequest = AddFeedBackRequest()
        view.findViewById<EditText>(R.id.content).setText("")
        view.findViewById<TextView>(R.id.dynamicsType).setText("")
        photoAdapter.data.clear()
        photoAdapter.notifyDataSetChanged()
        eduVideoAdapter.replace("")
    }

    /**
     * Only the first element of the upload response is used.
     */
    override fun showAddFile(bean: List<AddFileBean>) {
        if (fileType == 0) {
            // Adding the uploaded id to the grid's data is what lets fileIds() include this photo
            // at submit.
            var data = LogsFileData()
            data.fileUrl = bean.first().path
            data.id = bean.first().id
            photoAdapter?.data?.add(data)
            photoAdapter?.notifyDataSetChanged()
        } else {
            // The video slot shows the parsed path, while the upload's id goes into the request as
            // the video to submit.
            eduVideoAdapter.replace(FileUtils.parseImage(bean.first().path))
            addFeedBackRequest.videoFileId = bean.first().id
        }
    }

    override fun showExit() {
        // The exit prompt is handled by ToastUtil's dialog.
        ToastUtil.showExitDialog(mActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feed_back_add
    }

    /**
     * Property initializers run when the fragment is constructed, so this adapter already exists
     * when initView calls initAdapter, even though it is declared last.
     */
    private val eduVideoAdapter = EduVideoAdapter()

}
