/*
 * Shows one log entry in full. The log id and a modify flag come from the launching Intent, and
 * the presenter is asked for the detail and the view records on every resume. The callbacks then
 * fill the title, form rows, photo, video and document lists, the status badge and the edit and
 * approve buttons. Tapping a photo opens a preview, tapping a video opens the player, and tapping
 * a document asks for storage permission, downloads the file on a worker thread and opens it. An
 * approve request is stamped with the loaded log's id before it goes to the presenter, and a
 * person picked under request code 1005 is handed to the current approval dialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity.log

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.LogDocAdapter
import com.dorrezo.project.cooperative.system.adapter.LogsReviewAdapter
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.ShowVideoAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsViewRecordBean
import com.dorrezo.project.cooperative.system.contract.log.LogDetailsContract
import com.dorrezo.project.cooperative.system.presenter.log.LogsDetailsPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.widget.ApproveLogDialog
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.logs.TextValueLogsWidget

import java.io.File
import java.util.ArrayList

class LogsDetailActivity : BaseActivity<LogDetailsContract.View, LogsDetailsPresenter>(),
    LogDetailsContract.View,
    PhotoAdapter.OnItemClick,
    ShowVideoAdapter.OnItemClick {

    /**
     * Read from the Intent in initView with a default of 1. The value 0 lets the creator edit a
     * log that is no longer in status 1 (see isUpdate2).
     */
    var modify: Int? = null

    companion object {
        @JvmStatic
        fun start(context: Context, logId: String, modify: Int? = 1) {
            val starter = Intent(context, LogsDetailActivity::class.java)
                .putExtra("logId", logId)
                .putExtra("modify", modify)
            context.startActivity(starter)
        }
    }

    /**
     * Built when the activity is constructed and registers this activity as its click listener, so
     * taps arrive in the onItemClickListener overloads below.
     */
    val photoAdapter = PhotoAdapter(
        this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, false, this
    )

    val videoAdapter = ShowVideoAdapter(
        this, R.layout.list_item_show_video, R.layout.list_item_show_video, this
    )

    val reviewAdapter =
        LogsReviewAdapter()
    val docAdapter = LogDocAdapter()

    override fun getContentViewId(): Int {
        return R.layout.activity_log_detail
    }

    var logsId: String? = null
    var logsDetail: LogsDetailBean? = null

    override fun initPresenter(): LogsDetailsPresenter {
        return LogsDetailsPresenter()
    }

    override fun initView() {
        setTitle("日志详情")
        showBackwardViewIco(R.drawable.back)
        // If logId is missing, logsId stays null and onResume never requests data, so the loading
        // state stays up.
        logsId = intent?.getStringExtra("logId")
        modify = intent?.getIntExtra("modify", 1)
        val loadingLayout = findViewById<LoadingLayout>(R.id.loadingLayout)
        // Stays in Loading until showLogsDetail sets Success or showLogsFailed sets Error.
        loadingLayout.setStatus(LoadingLayout.Loading)
        findViewById<RecyclerView>(R.id.recyclerPhoto).adapter = photoAdapter
        findViewById<RecyclerView>(R.id.recyclerRecords).adapter = reviewAdapter
        findViewById<RecyclerView>(R.id.recyclerDocument).adapter = docAdapter
        // The child view id must be registered before the child click listener can fire for it.
        docAdapter.addChildClickViewIds(R.id.tv_document_look);
        docAdapter.setOnItemChildClickListener { adapter, v, position ->
            run {
                val item = docAdapter.getItem(position)
                // Documents without a fileUrl are ignored on tap, and a missing fileName is passed
                // on as an empty string.
                item.fileUrl?.let {
                    getFilePermissionAndDownload(
                        FileUtils.parseImage(it),
                        item.fileName ?: ""
                    )
                }
            }
        }
        LoadingDialogUtil.showLoadingProgressDialog(mAc)
    }

    override fun onResume() {
        super.onResume()
        // Both requests are made on every resume, so coming back from the edit screen reloads the
        // detail and the records.
        logsId?.run {
            presenter?.getLogsDetail(this, mAc)
            presenter?.getLogsRecord(this, mAc)
        }
    }

    override fun showLogsDetail(logsDetail: LogsDetailBean) {
        val loadingLayout = findViewById<LoadingLayout>(R.id.loadingLayout)
        loadingLayout.setStatus(LoadingLayout.Success)
        this.logsDetail = logsDetail
        findViewById<TextView>(R.id.tvTitle).text = logsDetail.title
        // showLogsDetail can run once per resume, so old rows are removed first; without this the
        // form rows would pile up.
        findViewById<LinearLayoutCompat>(R.id.contentLayout).removeAllViews()
        // Form items with a null or empty value get no row.
        logsDetail.formDetail?.filter { item -> !item.value.isNullOrEmpty() }
            ?.forEach {
                findViewById<LinearLayoutCompat>(R.id.contentLayout).addView(
                    TextValueLogsWidget(mAc, it)
                )
            }
        findViewById<TextView>(R.id.tvCreator).text = logsDetail.fillName
        findViewById<TextView>(R.id.tvRemind).text = logsDetail.getRemindPeopleNames()

        val photos = logsDetail.images?.map { file -> FileUtils.parseImage(file.fileUrl) }
        val videos = logsDetail.videos?.map { file -> FileUtils.parseImage(file.fileUrl) }

        // Elvis binds tighter than '>', so this reads (size ?: 0) > 0, and a null list hides the
        // section.
        findViewById<LinearLayout>(R.id.llLogImages).visibility =
            if (photos?.size ?: 0 > 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llLogVideos).visibility =
            if (videos?.size ?: 0 > 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llLogDocs).visibility =
            if (logsDetail.docs?.size ?: 0 > 0) View.VISIBLE else View.GONE
        photos?.run {
            photoAdapter.setData(this)
        }
        videos?.run {
            // Two or more videos use a 3-column grid, while a single video gets one full-width
            // column.
            if (this.size > 1) {
                findViewById<RecyclerView>(R.id.recyclerVideos).layoutManager =
                    GridLayoutManager(mAc, 3)
            } else {
                findViewById<RecyclerView>(R.id.recyclerVideos).layoutManager =
                    GridLayoutManager(mAc, 1)
            }
            findViewById<RecyclerView>(R.id.recyclerVideos).adapter = videoAdapter
            videoAdapter.setData(this)
        }
        docAdapter.setList(logsDetail.docs)

        // Maps approveStatus 1 to 4 to a label; any other value gives empty text.
        val status = when (logsDetail.approveStatus) {
            1 -> {
                "待提交"
            }
            2 -> {
                "待审核"
            }
            3 -> {
                "完成审定"
            }
            4 -> {
                "驳回"
            }
            else -> {
                ""
            }
        }
        // Picks a badge color for the same statuses, with a fallback color for any other value.
        val statusColor = when (logsDetail.approveStatus) {
            1 -> {
                Color.parseColor("#2BA6FF")
            }
            2 -> {
                Color.parseColor("#FF5353")
            }
            3 -> {
                Color.parseColor("#01B913")
            }
            4 -> {
                Color.parseColor("#8E8E8E")
            }
            else -> {
                Color.parseColor("#00A9F2")
            }

        }
        // Only status 1 hides the badge, so unknown statuses still show it, with empty text.
        findViewById<RelativeLayout>(R.id.llApprovalStatus).visibility =
            if (logsDetail.approveStatus != 1) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.llApprovalStatus).background =
            createShapeDrawable(statusColor)

        findViewById<TextView>(R.id.tvApprovalStatus).text = status

        // Compares the log's createId with the stored user id; both edit conditions depend on it.
        val isCreator = TextUtils.equals(logsDetail.createId, SPUtil.getUserId())
        //修改日志：状态待提交时展示
        val isUpdate: Boolean = isCreator && logsDetail.approveStatus == 1
        //非待提交状态且 modify 为 0 时，也展示修改日志
        val isUpdate2 =
            isCreator && modify == 0 && logsDetail.approveStatus != 1

        // Example: a creator viewing status 3 with modify 0 sees the edit bar, while modify 1
        // hides it. In status 1 the creator sees it whatever modify is.
        findViewById<LinearLayout>(R.id.llUpdateLog).visibility =
            if (isUpdate) View.VISIBLE else if (isUpdate2) View.VISIBLE else View.GONE
        // The listener is set even when the bar is hidden and opens the editor for the id of this
        // load.
        findViewById<TextView>(R.id.btnUpdateLog).setOnClickListener {
            AddLogActivity.startEditLog(mAc, logsDetail.id)
        }
        //审核日志：状态待审核时展示,审核人为本人时展示
        val isApprovePeople: Boolean =
            TextUtils.equals(logsDetail.approvePeopleId, SPUtil.getUserId())
        val isApproving: Boolean = logsDetail.approveStatus == 2
        // Shown only when the current user is the approver and the status is 2.
        findViewById<LinearLayout>(R.id.llApproveLog).visibility =
            if (isApprovePeople && isApproving) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.btnApproveLog).setOnClickListener {
            // Each tap creates a fresh dialog and replaces the reference that onActivityResult
            // later passes the chosen approver to.
            dialog = ApproveLogDialog(this)
            dialog?.show()
        }
    }

    /**
     * Builds the status badge background: a rectangle in the given color with 12dp corners
     * converted to pixels.
     */
    fun createShapeDrawable(color: Int): GradientDrawable {
        val shape = GradientDrawable()
        //设置填充色
        shape.setColor(color)
        //设置为矩形
        shape.shape = GradientDrawable.RECTANGLE
        //设置4个角的半径
        shape.cornerRadius = SizeUtils.dp2px(12f).toFloat()
        return shape
    }

    /**
     * Shows the message and switches the layout to its error state.
     */
    override fun showLogsFailed(msg: String) {
        showToast(msg)
        val loadingLayout = findViewById<LoadingLayout>(R.id.loadingLayout)
        loadingLayout.setStatus(LoadingLayout.Error)
    }

    /**
     * Replaces the whole view-record list with the presenter's result.
     */
    override fun showLogsRecord(list: List<LogsViewRecordBean>) {
        reviewAdapter.setList(list)
    }

    /**
     * Opens the preview at the tapped index over the adapter's previewList, with a numeric
     * indicator.
     */
    override fun onItemClickListener(position: Int) {
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(photoAdapter.previewList)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Left empty, so taps reported in this form do nothing here.
     */
    override fun onItemClickListener(position: Int, arrayList: ArrayList<ThumbViewInfo>?) {

    }

    /**
     * Left empty; this screen does not delete photos.
     */
    override fun onItemDeleteListener(position: Int) {

    }

    /**
     * Plays the tapped video's url in the video player screen.
     */
    override fun onItemClickListener(position: Int, url: String?) {
        VideoPlayActivity.startActivity(
            mAc,
            url,
            "视频播放"
        )
    }

    var dialog: ApproveLogDialog? = null
    /**
     * Does nothing until a detail has loaded. Otherwise it shows a progress dialog, overwrites the
     * request's logId with the loaded log's id and sends it to the presenter.
     */
    fun submitApprove(request: LogApproveRequest) {
        logsDetail?.run {
            LoadingDialogUtil.showLoadingProgressDialog(mAc)
            request.logId = this.id
            presenter?.submitApprove(request, mAc)
        }
    }

    /**
     * Closes the screen after the base class handles the back view.
     */
    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for request code 1005 is handled, and all other results are
            // ignored.
            resultCode == Activity.RESULT_OK && requestCode == 1005 -> {
                val userData =
                    data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                userData?.let {
                    // Rejects choosing oneself by comparing the picked companyUserId as a string
                    // with the stored user id. The dialog then keeps its previous choice.
                    if( TextUtils.equals(SPUtil.getUserId(), userData.companyUserId.toString()) ){
                        showToast("审批人不能选择自己")
                        return
                    }
                    // If no dialog was opened yet, dialog is null and the choice is dropped.
                    dialog?.setApprovel(userData)
                }
            }
            else -> {

            }
        }
    }

    /**
     * The download only starts after storage permission is granted.
     */
    fun getFilePermissionAndDownload(fileUrl: String, fileName: String) {
        ZZPermissionUtil.requestPermission(
            Permission.存储权限,
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LoadingDialogUtil.showLoadingProgressDialog(this@LogsDetailActivity as Activity)
                    // The download runs on a new thread, and its callbacks switch back with
                    // runOnUiThread before touching the UI.
                    Thread(Runnable { downFile(fileUrl, fileName) }).start();
                }

                // On denial it shows a toast and opens the app's settings page so the permission
                // can be granted there.
                override fun onDenied() {
                    ToastUtil.toast(
                        mAc, "请打开文件权限再使用该功能，否则无法使用"
                    )
                    PermissionUtils.launchAppDetailsSettings()
                }
            })
    }

    /**
     * Saves into a new folder under the external storage root named by the current millisecond
     * time, so each download gets its own folder. The logged path and the download path each read
     * the clock separately.
     */
    fun downFile(url: String, fileName: String) {
        MyLog.i(
            Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    "xiaoyuer" + File.separator +
                    System.currentTimeMillis() + File.separator
        )
        DownloadUtil.get()
            .download(
                url,
                Environment.getExternalStorageDirectory().absolutePath + File.separator +
                        "xiaoyuer" + File.separator +
                        System.currentTimeMillis() + File.separator,
                fileName,
                object : DownloadUtil.OnDownloadListener {
                    // Closes the progress dialog and opens the saved file by its absolute path.
                    override fun onDownloadSuccess(file: File) {
                        runOnUiThread {
                            LoadingDialogUtil.cancelProgressDialog()
                            OpenFileUtil.openFileByPath(mAc, file.absolutePath)
                        }
                    }

                    // Progress is ignored; only the spinning dialog shows that work is going on.
                    override fun onDownloading(progress: Int) {

                    }

                    // Closes the progress dialog and shows the exception's message after the
                    // failure text.
                    override fun onDownloadFailed(e: Exception) {
                        runOnUiThread {
                            LoadingDialogUtil.cancelProgressDialog()
                            ToastUtil.toast(mAc, "下载失败" + e.localizedMessage);
                        }

                    }
                })
    }
}
