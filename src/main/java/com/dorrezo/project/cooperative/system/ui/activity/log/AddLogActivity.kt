/*
 * Builds an AddLogsRequest that creates a new log, saves a draft or updates an existing log, and
 * sends it through AddLogPresenter. initView reads the launch extras and asks the presenter for
 * either a template and title (new log) or a saved record (edit). The presenter answers through
 * showTemplateView, showLogsTitle or showLogsDetail, which fill contentLayout with one form widget
 * per field. Picker screens report back through onActivityResult, which uploads the chosen photo,
 * document or video and records remind people or an approver. submit then reads the widgets and
 * attachment adapters, checks required input and dispatches the request. The single request field
 * is shared and mutated by all of these steps, so every path writes into the same object.
 */
package com.dorrezo.project.cooperative.system.ui.activity.log

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter
import com.dorrezo.project.cooperative.system.adapter.LogFileAdapter
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.AddFileBean
import com.dorrezo.project.cooperative.system.bean.logs.AddLogsRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean
import com.dorrezo.project.cooperative.system.contract.log.AddLogContract
import com.dorrezo.project.cooperative.system.presenter.log.AddLogPresenter
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.ActivityUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.logs.BaseItemWidget
import com.dorrezo.project.cooperative.system.widget.logs.InputLogsItemWidget
import com.dorrezo.project.cooperative.system.widget.logs.TextLogsItemWidget
import com.dorrezo.project.cooperative.system.widget.logs.TextareaLogsItemWidget

import java.io.File

class AddLogActivity: BaseActivity<AddLogContract.View, AddLogPresenter>(), AddLogContract.View, PhotoAdapter.OnItemClick {

    /**
     * Photo and document attachments use separate adapters; their fileIds() feed request.images
     * and request.docs in submit, and an AddFileBean item in either list acts as the "add" tile.
     */
    val photoAdapter = LogFileAdapter(true, 1)
    val fileAdapter = LogFileAdapter(true, 2)
    /**
     * Holds at most one video path; an empty-string entry is the placeholder that opens the camera
     * when tapped.
     */
    val eduVideoAdapter = EduVideoAdapter();

    var localMedias = ArrayList<String>()
    /**
     * Single request object that every callback and picker result writes into; submit sends it as
     * it stands at that moment.
     */
    var request = AddLogsRequest()
    /**
     * True for a new log, false for editing; it decides which presenter calls initView makes.
     */
    var isAddLogs = true
    var fillTypeId:String? = null
    var logsId:String? = null
    var projectId:String? = null

    override fun initPresenter(): AddLogPresenter {
        return AddLogPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_log_add
    }

    /**
     * Reads the launch extras, aborts when there is nothing to load, starts the matching presenter
     * request and wires the buttons and pickers.
     */
    override fun initView() {
        var intent = intent
        if (null != intent) {
            isAddLogs = intent.getBooleanExtra(EXTRA_ADD, true)
            fillTypeId = intent.getStringExtra(EXTRA_FILL_TYPE)
            logsId = intent.getStringExtra(EXTRA_LOGS_ID)
        }

        // With neither a template id nor a log id there is nothing to build or load, so the screen
        // closes before any view setup.
        if (fillTypeId.isNullOrEmpty() && logsId.isNullOrEmpty()) {
            finish()
            return
        }

        // Prefers the project id held by LogManagerActivity and falls back to the stored
        // preference when that is null or empty; the result goes to the person pickers and to a
        // new request.
        projectId = LogManagerActivity.projectId
        if (projectId.isNullOrEmpty()){
            projectId = SPUtil.getProjectId()
        }

        showBackwardViewIco(R.drawable.back)
        // The layout stays in the loading state until showTemplateView or showLogsDetail switches
        // it to Success.
        findViewById<LoadingLayout>(R.id.loadingLayout).status = LoadingLayout.Loading

        findViewById<TextView>(R.id.tvCreator).text = SPUtil.getUserInfo().user.userName

        if (isAddLogs) {
            //新建日志:1、获取日志模板表单，2、获取日志标题
            title = "日志填写";
            request.projectId = projectId
            // Both the template and the title are requested; each arrives later through its own
            // View callback and fills its part of the form and request.
            fillTypeId?.let {
                LoadingDialogUtil.showLoadingProgressDialog(mAc)
                presenter.getLogsTemplate(it,mAc)
                request.fillTypeId = it

                presenter.getLogsTitle(mAc)
            }
        } else {
            title = "日志编辑"
            // In edit mode request.id is set before loading, so a later submit(3) updates this
            // record.
            logsId?.let { logsId->
                LoadingDialogUtil.showLoadingProgressDialog(mAc)
                request.id = logsId
                presenter.getLogsRecord(logsId,mAc)
            }
        }

        // Cancel asks whether to keep a draft: "yes" calls submit(2), which skips all checks, and
        // "no" just closes the screen.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            DialogUtil.alertDialog(
                mAc,"是","否","提示","是否保存至草稿箱",false,
                { dialog, which ->
                    submit(2)
                },
                { dialog, which ->
                    finish()
                }
            )
        }

        // For a new log the submit button posts a new log; showLogsDetail replaces this listener
        // with an update.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            submit(1)
        }

        // Request code 1004 is handled in onActivityResult, which fills the remind names and
        // request.remindPeopleIds.
        findViewById<LinearLayout>(R.id.llRemind).setOnClickListener {
            var intent = Intent(this, SelectPersonMoreActivity::class.java)
            intent.putExtra("projectId",projectId)
            startActivityForResult(intent, 1004)
        }

        // Choosing position 0 stores hasApprove = 0 and shows the approver row. Position 1 stores
        // hasApprove = 1 and clears any picked approver, so no stale approver id is sent with a
        // "no approval" log.
        findViewById<LinearLayout>(R.id.llApproval).setOnClickListener {
            Tools.showSelectItem2(
                mAc, arrayListOf("是", "否")
            ){position :Int ->
                when(position) {
                    0 -> {
                        findViewById<TextView>(R.id.tvApproval).text = "是"
                        findViewById<LinearLayout>(R.id.llApprovalUser).visibility = View.VISIBLE
                        request.hasApprove = 0
                    }

                    1 -> {
                        findViewById<TextView>(R.id.tvApproval).text = "否"
                        findViewById<LinearLayout>(R.id.llApprovalUser).visibility = View.GONE
                        findViewById<TextView>(R.id.tvApprovalUser).text = ""
                        request.approvePeopleId = null
                        request.hasApprove = 1
                    }
                }
            }
        }

        // Request code 1005 returns a single approver, checked in onActivityResult against the
        // current user.
        findViewById<LinearLayout>(R.id.llApprovalUser).setOnClickListener {
            var intent = Intent(this, SelectPersonActivity::class.java)
            intent.putExtra("projectId",projectId)
            startActivityForResult(intent, 1005)
        }

        initRecyclerView()
    }

    /**
     * Sets the tap behavior of the three attachment lists: add tiles open pickers, and existing
     * items preview, open or download.
     */
    fun initRecyclerView() {
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            if (photoAdapter.getItem(position) is AddFileBean) {
                addPhoto()
            } else {
                previewPhotos(position)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerPhoto).adapter = photoAdapter

        fileAdapter.setOnItemClickListener { adapter, view, position ->
            if (fileAdapter.getItem(position) is AddFileBean) {
                // A document picker opens only while fewer than 5 real files are present; at 5 the
                // add tile just shows a toast.
                if (fileAdapter.realFileCount() == 5) {
                    showToast("最多选择5个文件")
                } else {
                    ActivityUtils.openFile(this)
                }
            } else {

                val item:LogsFileData = fileAdapter.getItem(position) as LogsFileData

                // A local path exists for files uploaded in this session and is opened directly;
                // files that came from a saved log only carry fileUrl and are downloaded first.
                if (!item.filePath.isNullOrEmpty()) {
                    OpenFileUtil.openFileByPath(mAc, item.filePath)
                } else if (!item.fileUrl.isNullOrEmpty()) {
                    val name = FileUtils.parseImage(item.fileUrl)
                    getFilePermissionAndDownload(name, item.fileName ?: "");
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerDocument).adapter = fileAdapter

        // Seeds the video list with the empty placeholder so an add tile is visible from the
        // start.
        eduVideoAdapter.replace("")
        findViewById<RecyclerView>(R.id.recyclerVideos).adapter = eduVideoAdapter

        eduVideoAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(eduVideoAdapter!!.getItem(position))) {
                openCamera()
            } else {
                VideoPlayActivity.startActivity(mAc, eduVideoAdapter!!.getItem(position),"视频播放")
            }
        }
        // The child click removes a real video and clears request.videos. If the list ends up
        // empty, the placeholder goes back in so the user can record again.
        eduVideoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!TextUtils.isEmpty(eduVideoAdapter!!.getItem(position))) {
                eduVideoAdapter!!.removeAt(position)
                request.videos = null
            }
            if (eduVideoAdapter!!.getItemCount() <= 0) {
                eduVideoAdapter!!.replace("")
            }
        }
    }

    override fun showLogsTitle(title: String) {
        findViewById<TextView>(R.id.tvLogsTitle).text = title
        request.title = title
    }

    /**
     * Fills the edit screen from a saved log: title, remind people, project, attachments and form
     * fields are copied into both the views and request.
     */
    override fun showLogsDetail(logsDetail: LogsDetailBean) {
        val loadingLayout = findViewById<LoadingLayout>(R.id.loadingLayout)
        loadingLayout.status = LoadingLayout.Success

        findViewById<TextView>(R.id.tvLogsTitle).text = logsDetail.title
        request.title = logsDetail.title
        request.remindPeopleIds = logsDetail.remindPeopleIds
        request.fillTypeId = logsDetail.fillTypeId
        request.projectId = logsDetail.projectId
        projectId = logsDetail.projectId

        // Shows the remind people's names joined by commas, for example "A,B"; with a null list
        // the text is set to null.
        findViewById<TextView>(R.id.tvRemind).text = logsDetail.remindPeople?.joinToString(",") { it.name }

        logsDetail.images?.let { photoAdapter.addData(it) }
        logsDetail.docs?.let { fileAdapter.addData(it) }

        // Only the first saved video is kept, matching the single-video list; its id goes into
        // request.videos so it is resent unless removed.
        logsDetail.videos?.let {
            val data = it.firstOrNull()
            if (data != null) {
                eduVideoAdapter?.replace(data.fileUrl)
                request.videos = data.id
            }
        }

        // The draft/cancel button is shown only when approveStatus is 1; otherwise the user can
        // only submit the update.
        findViewById<TextView>(R.id.btnCancel).visibility = if (logsDetail.approveStatus == 1) View.VISIBLE else View.GONE
        // Editing always ends in submit(3), the update path, which still requires an approval
        // choice made on this screen because hasApprove is not copied from the saved log.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { submit(3) }

        // Clears old rows before adding new ones, so reloading does not duplicate form fields.
        findViewById<LinearLayoutCompat>(R.id.contentLayout).removeAllViews()
        logsDetail.formDetail?.forEach {
            val view = createTemplateItemView(it)
            if (null != view) {
                findViewById<LinearLayoutCompat>(R.id.contentLayout).addView(view)
            }
        }
    }

    /**
     * Any failure to load the record closes the screen, because there is nothing to edit.
     */
    override fun showLogsFailed(msg: String) {
        finish()
    }

    /**
     * Replaces the form area with one widget per template field; a field type that
     * createTemplateItemView does not know is left out.
     */
    override fun showTemplateView(template: LogsTemplateBean) {
        findViewById<LoadingLayout>(R.id.loadingLayout).status = LoadingLayout.Success

        findViewById<LinearLayoutCompat>(R.id.contentLayout).removeAllViews()

        template.formDetail?.forEach {
            val view = createTemplateItemView(it)
            if (null != view) {
                findViewById<LinearLayoutCompat>(R.id.contentLayout).addView(view)
            }
        }
    }

    /**
     * Success and failure callbacks both dismiss the progress dialog shown in submit; only success
     * closes the screen, so after a failure the user can correct the form and retry.
     */
    override fun addLogsSuccess() {
        showToast("日志提交成功")
        LoadingDialogUtil.cancelProgressDialog()
        finish()
    }

    override fun addLogsFailed(msg: String) {
        showToast(msg)
        LoadingDialogUtil.cancelProgressDialog()
    }

    override fun addDraftSuccess() {
        showToast("保存草稿成功")
        LoadingDialogUtil.cancelProgressDialog()
        finish()
    }

    override fun addDraftFailed(msg: String) {
        showToast(msg)
        LoadingDialogUtil.cancelProgressDialog()
    }

    /**
     * Maps a field's content type to a widget: textarea gets a multi-line widget, input and
     * inputNum get an input widget, and select, date, radio and multiple share the text widget. A
     * null or unknown type returns null and the caller skips it.
     */
    fun createTemplateItemView(form: LogsTemplateFormBean): View? {
        return when(form.contentType?.value) {
            //input、textarea、date、select、radio、multiple、inputNum
            "textarea" -> {
                TextareaLogsItemWidget(this, form)
            }
            "select" -> {
                TextLogsItemWidget(this, form)
            }
            "date" -> {
                TextLogsItemWidget(this, form)
            }
            "input" -> {
                InputLogsItemWidget(this, form)
            }
            "radio" -> {
                TextLogsItemWidget(this, form)
            }
            "inputNum" -> {
                InputLogsItemWidget(this, form)
            }
            "multiple" -> {
                TextLogsItemWidget(this, form)
            }
            else -> {
                null
            }
        }
    }

    /**
     * 1-提交，2-草稿，3-修改
     */
    fun submit(type: Int) {
        // Collects each form widget's data in on-screen order; children that are not
        // BaseItemWidget are ignored.
        val contentLayout = findViewById<LinearLayoutCompat>(R.id.contentLayout)
        val data = contentLayout.children
            .filter { it is BaseItemWidget }
            .map { (it as BaseItemWidget).data }
            .toList()
        request.formDetail = data

        request.images = photoAdapter.fileIds()
        request.docs = fileAdapter.fileIds()

        // Only the submit (1) and update (3) paths are validated; a draft (2) is sent as it is.
        if (type != 2) {
            for (temp in data) {
                // A field whose required value is 0 and whose value is null or empty stops the
                // submit and shows that field's own prompt, checking fields top to bottom.
                if (temp.required == 0 && temp.value.isNullOrEmpty()) {
                    showToast(temp.fieldPrompt)
                    return
                }
            }

            // hasApprove stays null until a choice is made in the approval picker, so at least one
            // choice is needed before sending.
            if (request.hasApprove == null) {
                showToast("请选择审批状态")
                return
            }

            // With approval chosen (hasApprove 0) an approver id must also be set through request
            // code 1005.
            if (request.hasApprove == 0 && request.approvePeopleId.isNullOrEmpty()) {
                showToast("请选择审批人")
                return
            }

            Log.e("TAG", "提交的日志内容：" + Gson().toJson(request))

            LoadingDialogUtil.showLoadingProgressDialog(this)
            //type 1提交 3修改
            when(type) {
                1 -> presenter?.addLogs(request, mAc)
                3 -> presenter?.updateLogs(request, mAc)
            }
            return
        }

        // Reached only for type 2; the result comes back through addDraftSuccess or
        // addDraftFailed.
        presenter?.addDraftLogs(request, mAc)
    }

    /**
     * 打开摄像头
     */
    fun openCamera() {
        // Storage permission is requested only after camera and microphone are granted. Recording
        // starts with request code 10010 only when both are granted; a denial at either step shows
        // a toast and opens the app settings.
        ZZPermissionUtil.requestPermission(Permission.摄像头和麦克风权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        CameraActivity.startActivityForResult(mAc,CameraActivity.STATE_RECORD, 180, false, 10010)
                    }

                    override fun onDenied() {
                        ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用")
                        PermissionUtils.launchAppDetailsSettings()
                    }
                })
            }

            override fun onDenied() {
                ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    /**
     * 加载媒体图片
     */
    fun addPhoto() {
        // The limit counts real photos, not the add tile, so at 9 uploaded photos no picker opens.
        if (photoAdapter.realFileCount() == 9) {
            showToast("最多上传9张照片");
            return;
        }

        MediaSelectorUtil.selectSingleImage(this, 909);
    }

    /**
     * Opens the full-screen viewer on the tapped item's position, using thumbnails built by the
     * photo adapter.
     */
    fun previewPhotos(position: Int) {
        val data = ArrayList<ThumbViewInfo>(photoAdapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(data)
            .setCurrentIndex(position) //设置默认显示的图片索引
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    override fun onItemClickListener(position: Int) {}

    override fun onItemClickListener(position: Int, arrayList: ArrayList<ThumbViewInfo>?) {}

    /**
     * Results are handled only when the called screen reports RESULT_OK; a cancelled picker leaves
     * request unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                909 -> {
                    MediaSelectorUtil.handleResult(
                        requestCode,
                        resultCode,
                        data,
                        object : MediaSelectCallback {
                            override fun onSuccess(
                                filePaths: List<String>?,
                                files: List<File>?,
                                medias: List<LocalMedia>
                            ) {
                                // Each selected path gets its own upload. On success the returned
                                // file record gets the local path, so a later tap can open it
                                // without downloading, and it is appended to the photo list.
                                localMedias.clear();
                                filePaths?.forEach { path ->
                                    LoadingDialogUtil.showLoadingProgressDialog(mAc)
                                    presenter.uploadFile(FILE_PICTURE, path, mAc) { logsFile->
                                        logsFile.filePath = path
                                        photoAdapter.addData(logsFile)
                                    }
                                }
                            }

                            override fun onError(message: String) {
                            }
                        })
                }
                ActivityUtils.REQUEST_OPEN_FILE -> {
                    //文档
                    if (data?.data != null) {
                        try {
                            // Resolves the picked document's content URI to a file path; an empty
                            // path is skipped, and exceptions during resolution or upload start
                            // are only printed.
                            val path = FileUtils.getPath(this, data!!.data)
                            if (path.length > 0) {
                                LoadingDialogUtil.showLoadingProgressDialog(mAc);
                                presenter.uploadFile(FILE_DOCUMENT,path,mAc) { logFile ->
                                    logFile.filePath = path
                                    fileAdapter.addData(logFile)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                10010 -> {
                    //视频
                    val path = data!!.getStringExtra("path")
                    if (!TextUtils.isEmpty(path)) {
                        LoadingDialogUtil.showLoadingProgressDialog(mAc)
                        // The video list is updated only in the upload callback, so request.videos
                        // always holds the id of an uploaded file, not just a local path.
                        presenter.uploadFile(FILE_VIDEO, path!!, mAc) {logFile ->
                            eduVideoAdapter!!.replace(path)
                            request.videos = logFile.id
                        }
                    }
                }
                1004 -> {
                    // The multi-person picker returns a list. Names are shown comma-joined and
                    // companyUserId values are joined the same way, for example ids 7 and 9 give
                    // "7,9".
                    var userBean: List<CooperationPersonnelBean.DataBean>? = data?.getSerializableExtra("userBean") as List<CooperationPersonnelBean.DataBean>?
                    userBean?.let {
                        findViewById<TextView>(R.id.tvRemind).text = it.joinToString(",") { it.name }
                        request.remindPeopleIds = it.map { it.companyUserId }.joinToString(",")
                    }
                }
                1005 -> {
                    var userBean: CooperationPersonnelBean.DataBean? = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                    userBean?.let {
                        // Compares the picked person's companyUserId as a string with the stored
                        // user id; a match shows a toast and returns without changing the
                        // approver.
                        if (TextUtils.equals(SPUtil.getUserId(), it.companyUserId.toString())){
                            showToast("审批人不能选择自己")
                            return;
                        }
                        findViewById<TextView>(R.id.tvApprovalUser).text = it.name
                        request.approvePeopleId = it.companyUserId.toString()
                    }
                }
            }
        }
    }

    protected override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    /**
     * Asks for storage permission, then runs the download on a new thread so the network work
     * stays off the main thread; a denial shows a toast and opens the app settings.
     */
    fun getFilePermissionAndDownload(fileUrl:String, fileName:String){
        ZZPermissionUtil.requestPermission(Permission.存储权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(this@AddLogActivity);
                var runnable = Runnable{
                    downFile(fileUrl, fileName)
                }
                var thread = Thread(runnable)
                thread.start()
            }

            override fun onDenied() {
                ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    fun downFile(url:String, fileName: String){
        MyLog.i(Environment.getExternalStorageDirectory().absolutePath
            + File.separator + "xiaoyuer"
                + File.separator + System.currentTimeMillis() + File.separator)
        // Saves under a directory named with the current time in milliseconds below external
        // storage, so each download gets its own folder and same-named files do not collide.
        DownloadUtil.get()
            .download(url, Environment.getExternalStorageDirectory().absolutePath
                        + File.separator + "xiaoyuer"
                        + File.separator + System.currentTimeMillis() + File.separator,
                fileName, object: DownloadUtil.OnDownloadListener{
                override fun onDownloadSuccess(file: File) {
                    // Listener callbacks may arrive off the main thread, so dismissing the dialog
                    // and opening the file are posted back to the UI thread.
                    runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog();

                        OpenFileUtil.openFileByPath(mAc, file.absolutePath)
                    }
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception) {
                    runOnUiThread {
                        LoadingDialogUtil.cancelProgressDialog();

                        ToastUtil.toast(mAc, "下载失败" + e.localizedMessage)
                    }
                }

            })
    }

    /**
     * The EXTRA keys are shared with the start helpers and initView; the FILE values are the
     * upload categories passed to presenter.uploadFile.
     */
    companion object {

        const val EXTRA_ADD:String = "isAdd"
        const val EXTRA_FILL_TYPE:String = "fillTypeId"
        const val EXTRA_LOGS_ID:String = "logsId"

        const val FILE_PICTURE:String = "logPicture"
        const val FILE_VIDEO:String = "logVideo"
        const val FILE_DOCUMENT:String = "logFile"

        @JvmStatic
        fun start(context: Context, fillTypeId: String) {
            val intent = Intent(context, AddLogActivity::class.java)
            intent.putExtra(EXTRA_FILL_TYPE, fillTypeId)
            intent.putExtra(EXTRA_ADD, true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startEditLog(context: Context, logsId: String) {
            val intent = Intent(context, AddLogActivity::class.java)
            intent.putExtra(EXTRA_LOGS_ID, logsId)
            intent.putExtra(EXTRA_ADD, false)
            context.startActivity(intent)
        }
    }
}
