/*
 * A screen for creating or editing a project milestone: name, completion criteria, planned start
 * and end dates, a status code and, for some statuses, actual start and end dates, plus attached
 * images and documents. In edit mode a MilePostBean from the "data" extra prefills the form, and
 * the actual-date rows are filled only after the presenter's status list arrives in
 * getMilePostStateSuccess. Picked images and documents are uploaded through the presenter, and the
 * upload callbacks append the returned items to the two adapters. On submit, the ids from both
 * adapters, the date fields and the status code form an AddMilePostRequest that the presenter
 * sends.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.StateFilterAdapter
import com.dorrezo.project.cooperative.system.adapter.YJImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.bean.plan.AddMilePostRequest
import com.dorrezo.project.cooperative.system.bean.plan.MilePostBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.plan.AddMilePostContract
import com.dorrezo.project.cooperative.system.presenter.plan.AddMilePostPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.ActivityUtils
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

import java.io.File

class AddMilepostActivity : BaseActivity<AddMilePostContract.View, AddMilePostPresenter>(),
    AddMilePostContract.View {
    /**
     * Planned start date as picked, or the bean's planned start time in edit mode. This value, not
     * the formatted text on screen, goes into the request.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Actual dates are cleared to null whenever the status changes, so a stale date from an
     * earlier status is never submitted.
     */
    var realStartTime: String? = null
    var realEndTime: String? = null
    /**
     * Backing list handed to YJImageAdapter when the adapter is built.
     */
    var addListResult: MutableList<MaterialListBean.FileListBean> = ArrayList()
    /**
     * Status code "1", "2" or "3", taken from initData's label mapping or from a picked status
     * item's code; submit is refused while it is null or empty.
     */
    private var state: String? = null
    /**
     * Non-null only in edit mode; its id becomes the request's first argument, and a new milestone
     * sends null there.
     */
    private var data: MilePostBean? = null
    private lateinit var photoAdapter: YJImageAdapter
    private lateinit var fileAdapter: BaseQuickAdapter<AddFileBean, BaseViewHolder>
    private var projectId: String? = null

    override fun initPresenter(): AddMilePostPresenter =
        AddMilePostPresenter()

    /**
     * initListener and initAdapter must run before initData, because initData writes to the
     * lateinit adapters and would throw if they were not yet assigned.
     */
    override fun initView() {
        setTitle("里程碑录入")
        showBackwardViewIco(R.drawable.back)
        initListener()
        initAdapter()
        // The status list is requested before data is read; getMilePostStateSuccess returns early
        // while data is null, so edit-mode actual dates are shown only if data is set by the time
        // that callback runs.
        presenter.getMilePostState(mAc)
        // start() always puts "projectId", even when it is null. A missing or null value falls
        // back to SPUtil.
        if (intent.hasExtra("projectId")) {
            projectId = intent.getStringExtra("projectId") ?: SPUtil.getProjectId()
        } else {
            projectId = SPUtil.getProjectId()
        }
        // start() always puts "data", so the key can exist with a null value; initData's early
        // return covers that case.
        if (intent.hasExtra("data")) {
            data = intent.getParcelableExtra("data")
            initData()
        }
    }

    /**
     * Copies the bean into the form; actual dates are left to getMilePostStateSuccess, which needs
     * the loaded status list.
     */
    private fun initData() {
        val bean= data?:return
        findViewById<EditText>(R.id.et_milepost_name).setText(bean.name)
        findViewById<EditText>(R.id.et_milepost_standard).setText(bean.completionCriteria)
        findViewById<TextView>(R.id.tv_milepost_starttime).text = bean.plannedStartTime
        findViewById<TextView>(R.id.tv_milepost_endtime).text = bean.plannedEndTime
        findViewById<TextView>(R.id.tv_milepost_state).text = bean.state
        startTime = bean.plannedStartTime
        endTime = bean.plannedEndTime
        // A label not matched here leaves state null, so the user must pick a status before
        // submitting.
        when (bean.state) {
            "已完成" -> state = "3"
            "待开始" -> state = "1"
            "进行中" -> state = "2"
        }
        val fileList =
            bean.fileList?.map {
                AddFileBean().apply {
                    id = it.id
                    name = it.name
                    path = it.path
                }
            }

        // Image paths go through FileUtils.parseImage and are tagged "img", the same shape
        // addImageFileSuccess builds for new uploads.
        val imgList = bean.imgList?.map {
            MaterialListBean.FileListBean().apply {
                path = FileUtils.parseImage(it.path)
                id = it.id
                type = "img"
            }
        }
        imgList?.let {
            photoAdapter.addList(it.toMutableList())
            photoAdapter.notifyDataSetChanged()
        }
        fileList?.let {
            fileAdapter.addData(it)
        }

    }

    /**
     * File rows show only the name, and their delete icon removes that row. The photo grid allows
     * up to 9 images with delete buttons.
     */
    private fun initAdapter() {
        fileAdapter =
            object : BaseQuickAdapter<AddFileBean, BaseViewHolder>(
                R.layout.item_project_milepost_file
            ) {
                override fun convert(holder: BaseViewHolder, item: AddFileBean) {
                    holder.setText(R.id.tv_milepost_file, item.name)
                }
            }
        photoAdapter = YJImageAdapter(this, addListResult)
        photoAdapter.selectMax = 9
        photoAdapter.showDelete = true
        photoAdapter.setOnItemClickListener(object : YJImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                previewPhotos(position, photoAdapter)
            }

            // Asks only for the free slots: with 4 images already present, 9 - 4 = 5 more can be
            // picked.
            override fun openPicture(position: Int) {
                val selectMax = photoAdapter.selectMax
                addPhoto(selectMax - photoAdapter.realFileCount())
            }
        })
        // The delete icon must be registered as a child click view, or the child click listener
        // below never fires.
        fileAdapter.addChildClickViewIds(R.id.iv_milepost_delete)
        findViewById<RecyclerView>(R.id.recycler_files).adapter = fileAdapter
        fileAdapter.setOnItemChildClickListener { _, _, position ->
            fileAdapter.remove(position)
        }
        findViewById<RecyclerView>(R.id.recycler_images).adapter = photoAdapter
        findViewById<RecyclerView>(R.id.recycler_files).adapter = fileAdapter
    }

    /**
     * Each of the four date rows stores the picker value in its field, then shows it reformatted
     * from yyyy-MM-dd to the yyyy年MM月dd日 display pattern; if parsing throws, the raw value is
     * shown instead.
     */
    private fun initListener() {
        findViewById<LinearLayout>(R.id.ll_milepost_starttime).setOnClickListener {
            showSelectDate(this) {
                startTime = it
                findViewById<TextView>(R.id.tv_milepost_starttime).text =
                    try {
                        DateUtil.stringDate2String(it, "yyyy-MM-dd", "yyyy年MM月dd日")
                    } catch (e: Exception) {
                        it
                    }
            }
        }
        findViewById<LinearLayout>(R.id.ll_milepost_endtime).setOnClickListener {
            showSelectDate(this) {
                endTime = it
                findViewById<TextView>(R.id.tv_milepost_endtime).text =
                    try {
                        DateUtil.stringDate2String(it, "yyyy-MM-dd", "yyyy年MM月dd日")
                    } catch (e: Exception) {
                        it
                    }
            }
        }
        findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).setOnClickListener {
            showSelectDate(this) {
                realStartTime = it
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text =
                    try {
                        DateUtil.stringDate2String(it, "yyyy-MM-dd", "yyyy年MM月dd日")
                    } catch (e: Exception) {
                        it
                    }
            }
        }
        findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).setOnClickListener {
            showSelectDate(this) {
                realEndTime = it
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text =
                    try {
                        DateUtil.stringDate2String(it, "yyyy-MM-dd", "yyyy年MM月dd日")
                    } catch (e: Exception) {
                        it
                    }
            }
        }
        findViewById<LinearLayout>(R.id.ll_milepost_state).setOnClickListener {
            showStateDialog()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            submitMilePost()
        }
        //文件添加
        findViewById<ImageView>(R.id.iv_milepost_file_add).setOnClickListener {
            ActivityUtils.openFile(this)
        }

    }

    /**
     * Required-field checks read the visible texts, and these locals shadow the startTime and
     * endTime fields only for that check; the request itself uses this.startTime and this.endTime.
     */
    private fun submitMilePost() {
        val name = findViewById<EditText>(R.id.et_milepost_name).text.toString()
        val standard = findViewById<EditText>(R.id.et_milepost_standard).text.toString()
        val startTime = findViewById<TextView>(R.id.tv_milepost_starttime).text.toString()
        val endTime = findViewById<TextView>(R.id.tv_milepost_endtime).text.toString()
        if (name.isEmpty() || standard.isEmpty() || startTime.isEmpty() || endTime.isEmpty() || this.state.isNullOrEmpty()) {
            showToast("请填写必填项")
            return
        }
        // Status "2" needs an actual start date and status "3" needs both actual dates; any other
        // code needs neither.
        when (state) {
            "2" -> {
                if (realStartTime.isNullOrEmpty()) {
                    showToast("请选择实际开始时间")
                    return
                }
            }

            "3" -> {
                if (realStartTime.isNullOrEmpty()) {
                    showToast("请选择实际开始时间")
                    return
                }
                if (realEndTime.isNullOrEmpty()) {
                    showToast("请选择实际结束时间")
                    return
                }
            }
        }
        // Ids are collected in adapter order; images must carry a non-null id, which the upload
        // callbacks and initData copy from the server beans.
        val fileId = fileAdapter.data.map { it.id }//文件id
        val imgId = photoAdapter.getData().map { it.id!! }
        val request = AddMilePostRequest(
            data?.id,
            projectId!!,
            name,
            standard,
            this.state,
            this.startTime,
            this.endTime, imgId, fileId,
            realStartTime, realEndTime
        )
        // The loading dialog opened here is closed by addMilePostSuccess or addMilePostFailed.
        LoadingDialogUtil.showLoadingProgressDialog(this)
        presenter.addMilePost(request, mAc)
    }

    /**
     * 状态列表为空时先请求状态数据
     */
    private fun showStateDialog() {
        // When the list is empty, this tap only triggers a fetch, and the dialog opens on a later
        // tap once the list has loaded.
        if (!presenter.getStateList().isNullOrEmpty()) {
            val adapter = StateFilterAdapter()
            adapter.setList(presenter.getStateList())
            // Choosing a status clears both actual dates, then shows the actual-start row for "2",
            // both rows for "3" and neither for any other code, matching what submitMilePost
            // requires.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                findViewById<TextView>(R.id.tv_milepost_state).text = item.msg
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text = null
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text = null
                realStartTime = null
                realEndTime = null
                this.state = item.code
                when (state) {
                    "2" -> {
                        findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility =
                            View.GONE
                    }

                    "3" -> {
                        findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility =
                            View.VISIBLE
                    }

                    else -> {
                        findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility =
                            View.GONE
                    }
                }
                DialogUtil.dismissDialog()
            }
            DialogShowUtils.showBottomListDialog(this, adapter)
        } else {
            presenter.getMilePostState(mAc)
        }
    }

    /**
     * Runs only in edit mode. It resolves the code by matching the bean's status label against the
     * loaded list, overriding initData's fixed mapping; no match gives null and the else branch.
     */
    override fun getMilePostStateSuccess() {
        val bean = data ?: return
        val stateList = presenter.getStateList() ?: return
        this.state = stateList.firstOrNull { it.msg == bean.state }?.code
        // Prefills the actual dates from the bean according to the status, using the same
        // formatting and raw-value fallback as the date pickers.
        when (state) {
            "1" -> {
                realStartTime = null
                realEndTime = null
                findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility = View.GONE
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text = null
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text = null
            }

            "2" -> {
                findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility = View.GONE
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text =
                    try {
                        DateUtil.stringDate2String(
                            bean.actualStartTime,
                            "yyyy-MM-dd",
                            "yyyy年MM月dd日"
                        )
                    } catch (e: Exception) {
                        bean.actualStartTime
                    }
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text = null
                realStartTime = bean.actualStartTime
                realEndTime = null
            }

            "3" -> {
                findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text =
                    try {
                        DateUtil.stringDate2String(
                            bean.actualStartTime,
                            "yyyy-MM-dd",
                            "yyyy年MM月dd日"
                        )
                    } catch (e: Exception) {
                        bean.actualStartTime
                    }
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text =
                    try {
                        DateUtil.stringDate2String(
                            bean.actualEndTime,
                            "yyyy-MM-dd",
                            "yyyy年MM月dd日"
                        )
                    } catch (e: Exception) {
                        bean.actualEndTime
                    }
                realStartTime = bean.actualStartTime
                realEndTime = bean.actualEndTime
            }

            else -> {
                realStartTime = null
                realEndTime = null
                findViewById<LinearLayout>(R.id.ll_milepost_real_starttime).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_milepost_real_endtime).visibility = View.GONE
                findViewById<TextView>(R.id.tv_milepost_real_starttime).text = null
                findViewById<TextView>(R.id.tv_milepost_real_endtime).text = null
            }
        }
    }

    /**
     * Closes the dialog from submitMilePost, confirms, and leaves the screen.
     */
    override fun addMilePostSuccess() {
        LoadingDialogUtil.cancelProgressDialog()
        showToast("提交成功")
        finish()
    }

    override fun addMilePostFailed(errorMsg: String) {
        showToast(errorMsg)
        LoadingDialogUtil.cancelProgressDialog()
    }

    /**
     * Only the first uploaded item is added, and first() throws NoSuchElementException on an empty
     * list. The path and type are built the same way as in initData.
     */
    override fun addImageFileSuccess(bean: List<AddFileBean>) {
        val first = bean.first()
        val imageBean = MaterialListBean.FileListBean().apply {
            val path = first.path
            this.path = FileUtils.parseImage(path)
            id = first.id
            type = "img"
        }
        photoAdapter.getData().add(imageBean)
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Uploaded documents are appended as rows, and their ids are sent on submit.
     */
    override fun addDocumentFileSuccess(bean: List<AddFileBean>) {
        fileAdapter.addData(bean)
    }

    /**
     * The thumbnails are copied into an ArrayList for the preview builder, which opens
     * ImageLookActivity at the tapped position with a numeric page indicator.
     */
    private fun previewPhotos(position: Int, adapter: YJImageAdapter) {
        val thumbnails = ArrayList(adapter.getFileThumbs())

        GPreviewBuilder
            .from(this)
            .to(ImageLookActivity::class.java)
            .setData(thumbnails) //数据源
            .setCurrentIndex(position) //第一次打开图片查看器的索引位置
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start(); //启动
    }

    /**
     * Request code 909 is the one onActivityResult checks to route the picked images to the image
     * upload.
     */
    private fun addPhoto(imgSize: Int) {
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909);
    }

    /**
     * Results other than RESULT_OK are ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            909 -> {
                MediaSelectorUtil.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    object : MediaSelectCallback {
                        override fun onSuccess(
                            paths: MutableList<String>?,
                            files: MutableList<File>?,
                            mediaList: MutableList<LocalMedia>?
                        ) {
                            // Null paths become an empty list, and an empty list starts no upload
                            // and no loading dialog.
                            val list = (paths ?: emptyList()).map { File(it) }
                            if (list.isNotEmpty()) {
                                LoadingDialogUtil.showLoadingProgressDialog(mAc)
                                presenter.addImageFiles(list, mAc)
                            }
                        }

                        override fun onError(message: String?) {
                        }
                    })
            }

            // The returned URI is resolved to a file path. A null URI or empty path uploads
            // nothing, and an exception is only printed, so no dialog is left open.
            ActivityUtils.REQUEST_OPEN_FILE -> {
                val dataData = data?.data
                try {
                    if (dataData != null) {
                        val path: String = FileUtils.getPath(this, dataData)
                        if (path.length > 0) {
                            LoadingDialogUtil.showLoadingProgressDialog(mAc)
                            presenter.addDocumentFile(
                                File(path),
                                mAc
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_project_milepost_add

    /**
     * Both extras are always written, even when null; initView's fallbacks handle a null projectId
     * or bean.
     */
    companion object {
        @JvmStatic
        fun start(context: Context,projectId:String?, data: MilePostBean? = null) {
            context.startActivity(
                Intent(context, AddMilepostActivity::class.java)
                    .putExtra("projectId", projectId)
                    .putExtra("data", data)
            )
        }
    }

}
