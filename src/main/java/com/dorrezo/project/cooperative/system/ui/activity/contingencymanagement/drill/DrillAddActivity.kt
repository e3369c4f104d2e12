/*
 * Builds and submits a new emergency drill record: project, subject, start time, participant
 * count, content, organizer, images and videos. initView creates the adapters, registers the
 * listeners and seeds the start time. User input is copied into the shared drillRequest, either
 * when it is picked or at submit time. Picked images and recorded videos are uploaded through
 * presenter.addFile, and showAddFileSuccess and showAddVideoSuccess add each returned file to the
 * image or video grid, whose fileIds later fill the request. On submit, check validates the
 * fields, a tip dialog's callback calls presenter.addDrill, and showAddSuccess closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.hw.videoprocessor.VideoProcessor
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.YJImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillRequest
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.DrillAddContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.contingencymanagement.DrillAddPresenter
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.tools.showSelectDateAll
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GlideEngine
import com.dorrezo.project.cooperative.system.utils.ImageUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class DrillAddActivity : BaseActivity<DrillAddContract.View, DrillAddPresenter>(),
    DrillAddContract.View {
    /**
     * Request codes passed to startActivityForResult and PictureSelector and matched again in
     * onActivityResult: SELECT_IMG for the gallery, SHOT_VIDEO for CameraActivity, and
     * SELECT_VIDEO for a selector result whose paths go through zipVideo.
     */
    sealed class RequestCode {
        companion object {
            const val SELECT_IMG = 909
            const val SELECT_VIDEO = 188
            const val SHOT_VIDEO = 10010
        }
    }

    /**
     * Extra keys sent to SelectPersonMoreActivity; onActivityResult reads the "oldBean" key back
     * from that screen's result intent.
     */
    sealed class SpKey {
        companion object {
            const val projectId = "projectId"
            const val oldBean = "oldBean"
        }
    }

    /**
     * Starts as the stored project and is replaced when a project is picked in the dialog; it is
     * copied into drillRequest on submit.
     */
    private var projectId = SPUtil.getProjectId()
    /**
     * Nullable but assigned in initAdapter, which initView runs before initListener, so the
     * project click handler's !! depends on that order.
     */
    private var screenProjectAdapter: ScreenProjectAdapter? = null
    private lateinit var addListAdapter: YJImageAdapter
    private lateinit var addVideoAdapter: YJImageAdapter
    /**
     * Backing list handed to the image adapter; uploads are appended through
     * addListAdapter.getData().
     */
    var addListResult: MutableList<MaterialListBean.FileListBean>? = ArrayList()
    /**
     * One request object that the listeners, the project callback and onActivityResult mutate, and
     * that submit completes and sends.
     */
    var drillRequest = DrillRequest()
    /**
     * Organizer selection last returned by SelectPersonMoreActivity; it is sent back to that
     * screen on the next open and cleared when the project changes.
     */
    var oldBean: MutableList<ProjectUserBean.DataBean> = mutableListOf()
    override fun initPresenter(): DrillAddPresenter {
        return DrillAddPresenter()
    }

    override fun initView() {
        setTitle("新增应急演练")
        showBackwardViewIco(R.drawable.back)
        findViewById<TextView>(R.id.projectType).text = SPUtil.getUserInfo().projectName
        initAdapter()
        initListener()
        // Defaults the start time to the current moment, so the time check passes unless the
        // picker later supplies an empty value.
        findViewById<TextView>(R.id.startTime).text = DateUtil.date2yyyy_MM_dd_hh_mm_ss(Date())
        drillRequest.drillStartTime = DateUtil.date2yyyy_MM_dd_hh_mm_ss(Date())
    }


    private fun initListener() {
        // Projects are fetched only while the adapter is empty; after the first successful fetch
        // the cached list is shown directly.
        findViewById<RelativeLayout>(R.id.rlprojectType).setOnClickListener {
            // Ignores rapid repeated taps so only one dialog or request is started.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            if (screenProjectAdapter!!.getDataAll().size > 0) {
                DialogShowUtils.showProjectDialog(this, screenProjectAdapter)
            } else requestProjectData()
        }

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {   //提交
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            drillRequest.projectId = projectId
            drillRequest.content = findViewById<EditText>(R.id.content).text.toString().trim()
            // Image ids come from files already uploaded and held by the grid, not from local
            // paths.
            drillRequest.images = addListAdapter.fileIds()
            // Videos are attached only when at least one real file exists; otherwise the field
            // is cleared.
            if (addVideoAdapter.realFileCount() > 0)
                drillRequest.videos = addVideoAdapter.fileIds()
            else drillRequest.videos = null
            // Kept as raw untrimmed text; check parses it as an integer.
            drillRequest.participantsNum = findViewById<EditText>(R.id.dynamicsTitle).text.toString()
            drillRequest.drillSubject = findViewById<EditText>(R.id.drillTitle).text.toString().trim()
            // check shows a toast for the first missing field and stops; only a full pass opens
            // the confirmation dialog.
            if (check()) {
                DialogUtil.showTipDialog(this, "提示", "是否提交演练信息", "取消", "确定") {
                    presenter.addDrill(drillRequest)
                }
            }
        }

        findViewById<RelativeLayout>(R.id.rlMeetStartTime).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            showSelectDateAll(this) {
                findViewById<TextView>(R.id.startTime).text = it
                drillRequest.drillStartTime = it
            }
        }

        findViewById<RelativeLayout>(R.id.rlPerson).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            val intent = Intent(mAc, SelectPersonMoreActivity::class.java)
            intent.putExtra(SpKey.projectId, projectId)
            intent.putExtra(SpKey.oldBean, oldBean as Serializable)
            // Request code 1004 is handled in onActivityResult, which fills the organizer names
            // and directorId.
            startActivityForResult(intent, 1004)
        }

    }


    /**
     * 请求项目数据
     */
    private fun requestProjectData() {
        // The project list is requested for the current company user.
        val params: MutableMap<String, String> = HashMap()
        val userId = SPUtil.getUserId()
        params["companyUserId"] = userId
        // The subscription is added to compositeDisposable so the activity's disposable container
        // holds it.
        compositeDisposable.add(HttpMethod.getInstance().myProjects(object :
            DisposableObserver<MyProjectBean>() {
            override fun onError(e: Throwable) {
                // The progress dialog is cancelled in every callback, so an error or an empty
                // completion both clear it.
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                LoadingDialogUtil.cancelProgressDialog()
                // 200 loads the list and opens the dialog; 401 shows the exit dialog; any other
                // code shows the code joined to the message, e.g. 500 and "fail" become "500fail".
                if (resourceBeanHttpResult.code == 200) {
                    screenProjectAdapter!!.setData(resourceBeanHttpResult.list)
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter!!)
                } else if (resourceBeanHttpResult.code == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else ToastUtil.toast(
                    mAc,
                    resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                )
            }
        }, params))
    }

    private fun initAdapter() {
        screenProjectAdapter =
            ScreenProjectAdapter(
                this,
                R.layout.list_item_deal_project
            ) { x ->
                projectId = "${x!!.id}"
                findViewById<TextView>(R.id.projectType).text = x.projectName
                drillRequest.projectId = projectId
                oldBean.clear()
                findViewById<TextView>(R.id.person).text = ""
                drillRequest.directorId = null
                DialogUtil.dismissDialog()
            }

        addListAdapter = YJImageAdapter(this, addListResult)
        // At most 9 images can be held in the grid.
        addListAdapter.selectMax = 9
        addListAdapter.showDelete = true
        addListAdapter.setOnItemClickListener(object : YJImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                previewPhotos(position, addListAdapter)
            }

            override fun openPicture(position: Int) {
                // Opens the gallery with only the remaining slots, e.g. 4 uploaded images leave 9
                // - 4 = 5.
                addPhoto(addListAdapter.selectMax - addListAdapter.realFileCount())
            }
        })
        findViewById<RecyclerView>(R.id.material_file).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.material_file).adapter = addListAdapter

        // The video grid gets its own empty list, separate from addListResult.
        addVideoAdapter = YJImageAdapter(this, ArrayList<MaterialListBean.FileListBean>())
        // At most 3 videos; the add tile of this grid opens the camera instead of the gallery.
        addVideoAdapter.selectMax = 3
        addVideoAdapter.showDelete = true
        addVideoAdapter.setOnItemClickListener(object : YJImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Tapping a video plays the stored path of that grid item.
                VideoPlayActivity.startActivity(
                    mAc,
                    FileUtils.parseImage((addVideoAdapter.getData()[position]).path),
                    "视频播放"
                )
            }

            override fun openPicture(position: Int) {
                openCamera()
            }
        })
        findViewById<RecyclerView>(R.id.drill_video).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.drill_video).adapter = addVideoAdapter
    }

    private fun openCamera() {
        // Camera and microphone permission is requested first and storage only after it is
        // granted; denying either shows a toast and opens the app settings.
        ZZPermissionUtil.requestPermission(Permission.摄像头和麦克风权限,
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    ZZPermissionUtil.requestPermission(Permission.存储权限,
                        object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // The recorded path is handled by the SHOT_VIDEO branch of
                                // onActivityResult.
                                startActivityForResult(CameraActivity.STATE_RECORD, 180, false, RequestCode.SHOT_VIDEO)
                            }

                            override fun onDenied() {
                                ToastUtil.toast(this@DrillAddActivity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        })
                }

                override fun onDenied() {
                    ToastUtil.toast(this@DrillAddActivity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                    PermissionUtils.launchAppDetailsSettings()
                }
            })
    }

    override fun getContentViewId(): Int {
        // Layout that supplies every view id looked up in this activity.
        return R.layout.activity_drill_add
    }

    /**
     * 开启拍摄
     *
     * @param durationTime      摄像时间
     * @param isShowFrame       是否显示拍照框
     * @param i                 请求码
     */
    fun startActivityForResult(
        state: Int,
        durationTime: Int,
        isShowFrame: Boolean,
        i: Int,
    ) {
        // Passes the camera state, duration and frame flag as extras; openCamera uses record
        // state, 180 and no frame.
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("state", state)
        intent.putExtra("durationTime", durationTime)
        intent.putExtra("isShowFrame", isShowFrame)
        startActivityForResult(intent, i)
    }

    /**
     * 添加图片
     */
    private fun addPhoto(imgSize: Int) {
        // Multi-select image gallery with a camera tile, compressed by the Luban engine; results
        // return with SELECT_IMG.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(imgSize)
            .forResult(RequestCode.SELECT_IMG)
    }


    //图片放大
    private fun previewPhotos(position: Int, adapter: YJImageAdapter) {
        // Previews thumbnails of the uploaded images, starting at the tapped index of the same
        // list.
        val photos = ArrayList(adapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(photos)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Fields are checked in a fixed order: subject, time, participant count and its value,
     * content, organizer, images; videos are optional.
     */
    private fun check(): Boolean {
        if (drillRequest.drillSubject.isNullOrEmpty()) {
            showToast("请填写演练标题")
            return false
        }
        if (drillRequest.drillStartTime.isNullOrEmpty()) {
            showToast("请选择演练时间")
            return false
        }

        if (drillRequest.participantsNum.isNullOrEmpty()) {
            showToast("请输入参与人数")
            return false
        }

        // The text is parsed with toInt, so "-3" is rejected and "12" passes.
        if (drillRequest.participantsNum!!.toInt() < 0) {
            showToast("请输入参与正确人数")
            return false
        }

        if (drillRequest.content.isNullOrEmpty()) {
            showToast("请输入演练内容")
            return false
        }

        // directorId is the comma-joined id list set by the 1004 result and cleared on a project
        // change.
        if (drillRequest.directorId.isNullOrEmpty()) {
            showToast("请选择物组织人员")
            return false
        }

        // Null or an empty id list both mean that no image has finished uploading.
        if (drillRequest.images.isNullOrEmpty()) {
            showToast("请选择图片")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancel, change nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RequestCode.SELECT_VIDEO -> {
                    // Each selected video path goes through zipVideo, which compresses large files
                    // before upload.
                    if (PictureSelector.obtainSelectorList(data) != null) {
                        val list: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                        val collection = list.map { it.path }
                        collection.forEach {
                            zipVideo(it)
                        }
                    }
                }
                RequestCode.SELECT_IMG -> {
                    if (PictureSelector.obtainSelectorList(data) != null)
                        for (media in PictureSelector.obtainSelectorList(data)) {
                            // The compressed path is used when present, otherwise the original;
                            // each file is uploaded as its own request.
                            val path = if (media.compressPath.isNullOrEmpty()) media.path
                            else media.compressPath
                            presenter.addFile(File(path), "drill-images")
                        }
                }

                RequestCode.SHOT_VIDEO -> {
                    // CameraActivity returns the recorded file under the "path" extra; an empty
                    // path uploads nothing.
                    val stringExtra = data!!.getStringExtra("path")
                    if (!stringExtra.isNullOrEmpty())
                        zipVideo(stringExtra!!)
                }

                1004 -> {
                    // Names and ids are joined with commas, e.g. two people A and B show "A,B"; a
                    // null list leaves both the label and directorId null.
                    val list = data?.getSerializableExtra("userBean") as List<CooperationPersonnelBean.DataBean>?
                    findViewById<TextView>(R.id.person).text = list?.map { it.name }?.joinToString(",")
                    drillRequest.directorId = list?.map { it.companyUserId }?.joinToString(",")
                    if (list != null) {
                        // oldBean is replaced only when a selection came back, so a null list
                        // keeps the previous selection.
                        oldBean = data?.getSerializableExtra("oldBean") as MutableList<ProjectUserBean.DataBean>
                    }
                }
            }
        }
    }


    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        // Only the first entry of the upload response is used, tagged as an image.
        val fileBean = MaterialListBean.FileListBean(
            path = FileUtils.parseImage(bean.first().path),
            id = bean.first().id,
            type = "img"
        )
        // Appending to the adapter data is what makes fileIds and realFileCount include this
        // upload.
        addListAdapter.getData().add(fileBean)
        addListAdapter.notifyDataSetChanged()
    }

    override fun showAddVideoSuccess(bean: List<AddFileBean>) {
        // Same as the image case, but the entry is tagged as a video and goes to the video grid.
        val fileBean = MaterialListBean.FileListBean(
            path = FileUtils.parseImage(bean.first().path),
            id = bean.first().id,
            type = "video"
        )
        addVideoAdapter.getData().add(fileBean)
        addVideoAdapter.notifyDataSetChanged()
    }

    override fun showAddSuccess() {
        // Closes the screen once the drill has been added.
        finish()
    }

    private fun zipVideo(videoPath: String) {
        val file1 = File(videoPath)
        showLoading()

        // Files larger than 9728 * 1024 = 9,961,472 bytes are re-encoded; smaller ones are
        // uploaded as they are.
        if (file1.length() > 9728 * 1024) {

            // The output file is named with the current millisecond time and written in the source
            // file's folder.
            val videoName = "video" + Calendar.getInstance().timeInMillis + ".mp4"
            val file2 = File(file1.parentFile, videoName)
            val fileSize = file1.length()

            Log.e("ZIP_VIDEO", "fileSize=" + ImageUtils.getAutoFileOrFilesSize(videoPath))
            // 获取视频宽高和码率
            val mmr = MediaMetadataRetriever()
            // Width, height and bitrate are read from the source so the output keeps its aspect
            // ratio and scales its bitrate.
            mmr.setDataSource(this, Uri.parse(videoPath))
            val originalWidth =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                    .toInt()
            val originalHeight =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                    .toInt()
            val originalBitrate =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)!!.toInt()
            mmr.release()

            // 宽度不小于320时固定为320，按原始宽高比计算输出高度
            var outWidth = originalWidth
            var outHeight = originalHeight
            val outBitrate = originalBitrate
            // Frames at least 320 wide are scaled to width 320, e.g. 1280x720 gives 720 / 1280 *
            // 320 = 180 high; narrower videos keep their size.
            if (originalWidth >= 320) {
                outWidth = 320
                outHeight = (originalHeight * 1.0f / originalWidth * outWidth).toInt()
            }

            var zip: Disposable? = null
            // Encoding runs on the IO scheduler and the result is delivered on the main thread, at
            // one tenth of the source bitrate and 15 fps, e.g. 8,000,000 becomes 800,000.
            Observable.create(ObservableOnSubscribe<String> {
                VideoProcessor.processor(this@DrillAddActivity)
                    .input(file1.absolutePath)
                    .output(file2.absolutePath)
                    .outHeight(outHeight)
                    .outWidth(outWidth)
                    .bitrate(outBitrate / 10)
                    .frameRate(15)
                    .process()
                Log.e("ZIP_VIDEO", "doing zip bitrate=$originalBitrate")

                // Emits the output path once, after process returns, and then completes.
                it.onNext(file2.absolutePath)
                it.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { zip?.let { Tools.compositeDisposable.delete(it) } }
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is held in the Tools container, not in this activity's
                        // compositeDisposable, until the encode ends.
                        zip = d
                        Tools.compositeDisposable.add(d)
                    }

                    override fun onNext(s: String) {
                        Log.e("ZIP_VIDEO", "onNext: $s")
                        Log.e("ZIP_VIDEO", "zipFileSize=" + ImageUtils.getAutoFileOrFilesSize(s))
                        // The re-encoded file is uploaded in place of the original.
                        presenter.addFile(File(s), "drill-videos")
                    }

                    // On an encode failure the original file is uploaded instead.
                    override fun onError(e: Throwable) {
                        Log.e("ZIP_VIDEO", "onError: " + e.message)
                        presenter.addFile(file1, "drill-videos")
                    }

                    override fun onComplete() {

                    }
                })

        } else {
            // Files at or below the threshold skip encoding and are uploaded directly.
            presenter.addFile(file1, "drill-videos")
        }
    }

    override fun showExit() {
        // Shows the same exit dialog that a 401 project response shows.
        ToastUtil.showExitDialog(mAc)
    }
}
