/*
 * Edits an existing site dynamics entry: it fetches the entry by the id passed in the intent,
 * fills the form, lets the user change fields and media, and sends the edited request to the
 * presenter. Loaded values and user choices are written into siteDynamicsAddRequest, while image
 * and cover file ids stay in photoAdapter and coverAdapter until submit copies them in. Pickers,
 * the camera, the project list and the person list are separate activities, and their results all
 * come back through onActivityResult under request codes 909, 10010, 1004 and 1005. Picked files
 * go to presenter.uploadFile with isCover passed along, and fileType is set first so that
 * showFileSuccess puts the result in the photo grid or the video slot.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.DynamicsTypeAdapter
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsAddRequest
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsAddContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.SiteDynamicsAddPresenter
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_site_dynamics_add.*
import java.io.File

/**
 * Acts as the contract's View: the presenter drives it through showSiteDynamicsIfo,
 * showFileSuccess, showCoverSuccess, showAddSuccess and showExit.
 */
class SiteDynamicsAddActivity : BaseActivity<SiteDynamicsAddContract.View, SiteDynamicsAddPresenter>(), SiteDynamicsAddContract.View {

    /**
     * Holds the dicValue of the type picked in the dialog; the same value is copied into
     * siteDynamicsAddRequest.type.
     */
    private var typeValue: String? = null

    private lateinit var dynamicsTypeAdapter: DynamicsTypeAdapter
    private lateinit var photoAdapter: GridImageAdapter
    private val eduVideoAdapter: EduVideoAdapter = EduVideoAdapter()
    /**
     * Collects every field that submit sends; showAddSuccess replaces it with a fresh instance.
     */
    private var siteDynamicsAddRequest = SiteDynamicsAddRequest()
    private var mAc2: Context? = null
    /**
     * When this list is empty, a tap on the type field fetches the types from the server instead
     * of opening the dialog from it.
     */
    private var typeList = mutableListOf<DynamicsTypeBean>()
    private var lookBean: LookDynamicsBean = LookDynamicsBean()
    /**
     * Starts at -1. It becomes 0 when images are loaded or picked and 1 when a video is recorded.
     * openPicture and showFileSuccess branch on it.
     */
    private var fileType = -1
    /**
     * Taken from the intent; if the extra is missing, Kotlin's nullable toString() yields the text
     * "null".
     */
    private var beanId: String = ""
    /**
     * Set only when exactly one project is chosen or loaded; picking an approver is refused while
     * it is null or empty.
     */
    private var projectId: String? = null
    /**
     * Backing list for coverAdapter; initAdapter builds the adapter over this same list.
     */
    var coverResult: MutableList<LogsFileData> = mutableListOf()
    /**
     * Chooses which grid previewPhotos shows and is passed to every image upload.
     */
    private var isCover = false
    /**
     * Backing list for photoAdapter.
     */
    var photoResult: MutableList<LogsFileData> = mutableListOf()
    private lateinit var coverAdapter: GridImageAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_site_dynamics_add
    }

    override fun initPresenter(): SiteDynamicsAddPresenter {
        return SiteDynamicsAddPresenter()
    }

    /**
     * mAc must be set before initAdapter, because the adapters and dialogs take it. The adapters
     * must exist before initListener, since submit reads them. The presenter call comes last and
     * asks for the entry to edit; showSiteDynamicsIfo is the callback that fills the form from
     * such an entry.
     */
    override fun initView() {
        mAc = this
        setTitle("修改现场动态")
        showBackwardViewIco(R.drawable.back)
        beanId = intent.getStringExtra("beanId").toString()
        initAdapter()
        initListener()
        presenter.getSiteDynamics(beanId)
    }

    /**
     * Clears the visible fields and rebuilds the adapters. It then replaces the request, reports
     * RESULT_OK to the caller and closes the screen.
     */
    override fun showAddSuccess() {
        ToastUtil.toast(mAc, "提交成功")
        dynamicsType.text = ""
        dynamicsTime.text = ""
        project.text = ""
        dynamicsTitle.setText("")
        dynamicsTitle.hint = "请输入"
        // Changing the checked radio buttons fires the listeners from initListener, which still
        // write into the old request until the next line replaces it.
        rg_level.check(R.id.no)
        rg_approval.check(R.id.no_approval)
        rlApprovalPerson.visibility = View.GONE
        content.setText("")
        content.hint = "请输入"
        initAdapter()
        siteDynamicsAddRequest = SiteDynamicsAddRequest()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    private fun initListener() {
        // If a cached type list exists, the dialog opens from it directly. Otherwise
        // requestDynamicsTypeData loads the list and opens the dialog itself.
        dynamicsType.setOnClickListener {
            if (typeList.isNotEmpty()) {
                dynamicsTypeAdapter.setData(typeList)
                DialogShowUtils.showProjectDialog(mAc, dynamicsTypeAdapter)
            } else {
                requestDynamicsTypeData()
            }
        }
        project.setOnClickListener {
            // The chosen project ids and names come back in onActivityResult under request code
            // 1004.
            val intent = Intent(mAc, MultiSelectProjectActivity::class.java)
            startActivityForResult(intent, 1004)
        }
        dynamicsTime.setOnClickListener {
            // The picked date goes both to the label and to nodeTime, which check requires.
            showSelectDate(this) {
                dynamicsTime.text = it
                siteDynamicsAddRequest.nodeTime = it
            }
        }
        // The encoding is inverted: choosing yes stores 0 and shows the approver row; any other
        // button stores 1 and hides it.
        rg_approval.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.yes_approval) {
                siteDynamicsAddRequest.isExamineState = 0
                rlApprovalPerson.visibility = View.VISIBLE
            } else {
                siteDynamicsAddRequest.isExamineState = 1
                rlApprovalPerson.visibility = View.GONE
            }
        }
        // Same inverted encoding: the yes button stores topping 0, and the other button stores 1.
        rg_level.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.yes) {
                siteDynamicsAddRequest.topping = 0
            } else {
                siteDynamicsAddRequest.topping = 1
            }
        }
        // An approver can only be picked for a single project, so projectId must be set first. The
        // result returns under request code 1005.
        rlApprovalPerson.setOnClickListener {
            val intent = Intent(mAc, SelectPersonActivity::class.java)
            if (projectId.isNullOrEmpty()) {
                ToastUtil.toast(mAc, "请先选择项目")
            } else {
                intent.putExtra("projectId", projectId)
                startActivityForResult(intent, 1005)
            }
        }

        // Title, content and file ids are not synced while editing, so they are copied into the
        // request here before validation. The update is sent only after the user confirms in the
        // tip dialog.
        submit.setOnClickListener {
            siteDynamicsAddRequest.title = dynamicsTitle.text.toString()
            siteDynamicsAddRequest.substance = content.text.toString()
            siteDynamicsAddRequest.images = photoAdapter.fileIds()
            siteDynamicsAddRequest.cover = coverAdapter.fileIds()
            if (check()) {
                DialogUtil.showTipDialog(this, "提示", "是否发布该条动态", "取消", "确定") {
                    presenter.updateSiteDynamics(siteDynamicsAddRequest)
                }
            }
        }

        content.addTextChangedListener(object : TextWatcher {
            private var wordNum: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                wordNum = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Caps the content at 500 characters. On overflow, the characters beyond 500 that end
            // at the cursor are removed and the cursor is put back. For example, with 501
            // characters and the cursor at 200, index 199 is deleted and 500 remain.
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length, for example 501/500 for a moment before the
                // cut below.
                textNumber.text = "${s?.length}/500"
                selectionStart = content.selectionStart
                selectionEnd = content.selectionEnd
                if (s != null && s.length > 500) {
                    // Second case, worked through: with 510 characters and the cursor at 5, the
                    // overflow is 10. Because 5 < 10, cursor becomes 500 and characters 500 to 509
                    // are removed from the end.
                    val cursor = if (selectionEnd >= s.length - 500) selectionEnd - (s.length - 500) else 500
                    s.delete(cursor, cursor + s.length - 500)
                    // Assigning the text back runs this watcher again with a length of 500, which
                    // refreshes the counter; setSelection then puts the cursor at the cut point.
                    content.text = s
                    content.setSelection(cursor)
                }
            }
        })
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast. Media
     * needs at least one image id or a video id, not both.
     */
    private fun check(): Boolean {
        if (siteDynamicsAddRequest.projectIds.isNullOrEmpty()) {
            showToast("请选择项目")
            return false
        }
        if (siteDynamicsAddRequest.title.isNullOrEmpty()) {
            showToast("请填写标题")
            return false
        }
        if (siteDynamicsAddRequest.cover.isNullOrEmpty()) {
            showToast("请选择封面")
            return false
        }
        if (siteDynamicsAddRequest.substance.isNullOrEmpty()) {
            showToast("请填写内容")
            return false
        }
        if (siteDynamicsAddRequest.type.isNullOrEmpty()) {
            showToast("请选择类型")
            return false
        }
        if (siteDynamicsAddRequest.nodeTime.isNullOrEmpty()) {
            showToast("请选择节点时间")
            return false
        }
        if (siteDynamicsAddRequest.images.isNullOrEmpty() && siteDynamicsAddRequest.videos.isNullOrEmpty()) {
            showToast("请选择图片或视频")
            return false
        }
        //审核状态：0是 1否
        if (siteDynamicsAddRequest.isExamineState != null && siteDynamicsAddRequest.isExamineState == 0) {
            if (siteDynamicsAddRequest.approvePeopleId.isNullOrEmpty()) {
                showToast("请选择审核人")
                return false
            }
        }
        return true
    }


    private fun initAdapter() {
        // The item callback stores the picked type's value in the request, shows its name and
        // closes the dialog.
        dynamicsTypeAdapter = DynamicsTypeAdapter(mAc, R.layout.list_item_deal_project) {
            typeValue = it.dicValue
            dynamicsType.text = it.dicName
            siteDynamicsAddRequest.type = typeValue
            DialogUtil.dismissDialog()
        }

        // The photo grid allows up to 9 images.
        photoAdapter = GridImageAdapter(mAc, photoResult)
        photoAdapter.selectMax = 9
        photoAdapter.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                isCover = false
                previewPhotos(position)
            }

            // Once images exist (fileType 0 and at least one real file), the picker opens for the
            // free slots only; with 4 images that is 9 - 4 = 5. Otherwise the user first chooses
            // between video and pictures.
            override fun openPicture(position: Int) {
                if (fileType == 0) {
                    if (photoAdapter.realFileCount() != 0) {
                        isCover = false
                        addPhoto(photoAdapter.selectMax - photoAdapter.realFileCount())
                    } else {
                        showItem()
                    }
                } else {
                    showItem()
                }
            }
        })
        // Three columns per row.
        photoRecyclerView.layoutManager = GridLayoutManager(mAc, 3)
        photoRecyclerView.adapter = photoAdapter

        // The cover grid holds a single image, and every cover pick requests exactly one.
        coverAdapter = GridImageAdapter(mAc, coverResult)
        coverAdapter.selectMax = 1
        coverAdapter.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                isCover = true
                previewPhotos(position)
            }

            override fun openPicture(position: Int) {
                // isCover tells the upload in onActivityResult to report to showCoverSuccess. It
                // stays true until showItem or a tap or pick in the photo grid resets it.
                isCover = true
                addPhoto(coverAdapter.selectMax)
            }
        })
        coverRecyclerView.layoutManager = GridLayoutManager(mAc, 3)
        coverRecyclerView.adapter = coverAdapter

        // An empty string is a placeholder item. Tapping it opens the video/picture chooser, and
        // tapping a real path plays it.
        eduVideoAdapter.replace("")
        videoRecyclerView.adapter = eduVideoAdapter
        eduVideoAdapter.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                showItem()
            } else {
                VideoPlayActivity.startActivity(
                    mAc, eduVideoAdapter.getItem(position), "视频播放"
                )
            }
        }
        // A child click removes a real video and clears its id from the request. If the list
        // becomes empty, the placeholder is put back so a new video can be added.
        eduVideoAdapter.setOnItemChildClickListener { _, _, position ->
            if (!TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                eduVideoAdapter.removeAt(position)
                siteDynamicsAddRequest.videos = ""
            }
            if (eduVideoAdapter.itemCount <= 0) {
                eduVideoAdapter.replace("")
            }
        }
    }

    /**
     * The user picks "0" for pictures or "1" for video. Either choice hides the other grid, so an
     * entry carries one media kind. isCover is reset so uploads go to the photo path.
     */
    private fun showItem() {
        val itemList = arrayListOf(IdName("视频", "1"), IdName("图片", "0"))
        selectItem(mAc, itemList) {
            isCover = false
            if (it.id == "0") {
                addPhoto(9)
                videoRecyclerView.visibility = View.GONE
            } else {
                openCamera()
                photoRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the loaded entry into the request so an unchanged submit resends it. The same values
     * are then mirrored into the views.
     */
    override fun showSiteDynamicsIfo(template: LookDynamicsBean) {
        lookBean = template
        siteDynamicsAddRequest.id = beanId
        siteDynamicsAddRequest.substance = template.substance
        siteDynamicsAddRequest.projectIds = template.projectIds
        siteDynamicsAddRequest.type = template.typeValue.toString()
        siteDynamicsAddRequest.nodeTime = template.nodeTime
        siteDynamicsAddRequest.title = template.title
        siteDynamicsAddRequest.isExamineState = template.isExamineState
        siteDynamicsAddRequest.topping = template.topping
        // Throws if projectIds is null. Duplicates are dropped before counting, so "5,5" counts as
        // one project and shows the approval section.
        val split = template.projectIds!!.split(",").distinct()
        if (split.size == 1) {
            projectId = siteDynamicsAddRequest.projectIds
            isApproval_rl.visibility = View.VISIBLE
            approvalView.visibility = View.VISIBLE
        } else {
            isApproval_rl.visibility = View.GONE
            approvalView.visibility = View.GONE
        }
        // RadioGroup.check fires the listener from initListener only when the checked button
        // changes. In that case isExamineState and the approver row are set again to match.
        if (template.isExamineState == 0) {
            // 是
            rg_approval.check(R.id.yes_approval)
        } else {
            // 否
            rg_approval.check(R.id.no_approval)
        }
        if (template.topping == 0) {
            rg_level.check(R.id.yes)
        } else {
            rg_level.check(R.id.no)
        }

        approvalPerson.text = siteDynamicsAddRequest.approvePeopleId
        content.setText(template.substance)
        project.text = template.projectName
        dynamicsType.text = template.type
        dynamicsTime.text = template.nodeTime
        dynamicsTitle.setText(template.title)
        // If videos exist, only the first one is used and images are not loaded.
        val myVideos = template.myVideos
        if (!myVideos.isNullOrEmpty()) {
            videoRecyclerView.visibility = View.VISIBLE
            siteDynamicsAddRequest.videos = myVideos.first().id
            val baseVideoUrl: String = UrlConfig.getFileUrl(MyApplication.getInstance().urlType)
            val url = baseVideoUrl + myVideos.first().path
            eduVideoAdapter.replace(FileUtils.parseImage(myVideos.first().path))
        } else if (template.myImages != null) {
            // Each image becomes a LogsFileData with its parsed path and id, so fileIds() at
            // submit includes the existing images. fileType 0 makes later taps add images instead
            // of opening the chooser.
            val newList : MutableList<LogsFileData> = mutableListOf()
            fileType = 0
            val myImages = template.myImages
            myImages!!.forEach {bean->
                val logsFileData= LogsFileData()
                logsFileData.filePath = FileUtils.parseImage(bean.path)
                logsFileData.id = bean.id
                newList.add(logsFileData)
            }
            photoRecyclerView.visibility = View.VISIBLE
            photoAdapter.data.addAll(newList)
            photoAdapter.notifyDataSetChanged()
        }
        // The existing cover is added so coverAdapter.fileIds() keeps it unless it is replaced.
        if (template.myCover != null){
            val logsFileData = LogsFileData()
            logsFileData.fileUrl = template.myCover.path
            logsFileData.id = template.myCover.id
            coverAdapter.data.add(logsFileData)
            coverAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Reads only the first uploaded file, and first() throws on an empty list. With fileType 0 the
     * file is added to the photo grid; otherwise its id becomes the request's video.
     */
    override fun showFileSuccess(bean: List<AddFileBean>) {
        if (fileType == 0) {
            val logsFileData = LogsFileData()
            logsFileData.fileUrl = bean.first().path
            logsFileData.id = bean.first().id
            photoAdapter.data.add(logsFileData)
            photoAdapter.notifyDataSetChanged()
            photoRecyclerView.visibility = View.VISIBLE
        } else {
            videoRecyclerView.visibility = View.VISIBLE
            siteDynamicsAddRequest.videos = bean.first().id
        }
    }

    /**
     * Appends the uploaded cover to the cover grid; only the first returned file is used.
     */
    override fun showCoverSuccess(bean: List<AddFileBean>) {
        val logsFileData = LogsFileData()
        logsFileData.fileUrl = bean.first().path
        logsFileData.id = bean.first().id
        coverAdapter.data.add(logsFileData)
        coverAdapter.notifyDataSetChanged()
    }

    private fun requestDynamicsTypeData() {
        // The progress dialog is cancelled in every callback. The type dialog opens only when code
        // is "200"; any other code shows a failure message.
        compositeDisposable.add(HttpMethod.getInstance().dynamicsType(object : DisposableObserver<HttpResult<MutableList<DynamicsTypeBean>>>() {
            override fun onNext(t: HttpResult<MutableList<DynamicsTypeBean>>) {
                LoadingDialogUtil.cancelProgressDialog()
                if (t.code == "200") {
                    // The fetched list goes only to the adapter, so typeList is not filled here.
                    dynamicsTypeAdapter.setData(t.data)
                    DialogShowUtils.showProjectDialog(mAc, dynamicsTypeAdapter)
                } else {
                    ToastUtil.toast(mAc, "获取动态类型失败")
                }
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }))
    }

    /**
     * Only RESULT_OK results are handled: 909 is the image picker, 10010 the camera, 1004 the
     * project list and 1005 the person list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    909 -> {
                        MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                            override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                                // Each picked path is uploaded on its own with the isCover value
                                // current at pick time. fileType is set to 0 so showFileSuccess
                                // treats the result as an image.
                                paths?.forEach {
                                    fileType = 0
                                    presenter.uploadFile(File(it), "siteDynamicsPicture", isCover)
                                }
                            }
                            override fun onError(message: String?) {

                            }
                        })
                    }

                    10010 -> {
                        // A RESULT_OK with no data throws here.
                        val extra = data!!.getStringExtra("path")
                        if (!TextUtils.isEmpty(extra)) {
                            fileType = 1
                            // The local path is shown at once, and the server id is stored only
                            // when the upload reports back.
                            eduVideoAdapter.replace(extra)
                            presenter.uploadFile(File(extra), "siteDynamicsVideo", false)
                        }
                    }
                    1004 -> {
                        val data1 = data?.getStringExtra("projectId")
                        val split = data1?.split(",")
                        // Throws if no projectId extra came back. With several ids, such as "3,7",
                        // approval is forced off through the radio listener (isExamineState 1) and
                        // its section is hidden.
                        if (split!!.size == 1) {
                            projectId = data1
                            isApproval_rl.visibility = View.VISIBLE
                            approvalView.visibility = View.VISIBLE
                        } else {
                            rg_approval.check(R.id.no_approval)
                            isApproval_rl.visibility = View.GONE
                            approvalView.visibility = View.GONE
                        }
                        val title = data?.getStringExtra("name")
                        project.text = title
                        siteDynamicsAddRequest.projectIds = data1
                    }
                    1005 -> {
                        // A missing extra yields null, so the let block is skipped and the
                        // approver stays as it was.
                        val dataFile = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                        dataFile?.let { dataBean ->
                            if (TextUtils.equals(SPUtil.getUserId(), dataBean.companyUserId.toString())) {
                                showToast("审批人不能选择自己")
                                return
                            }
                            approvalPerson.text = dataBean.name
                            siteDynamicsAddRequest.approvePeopleId = dataBean.companyUserId.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * 调用相机
     */
    private fun openCamera() {
        // The recorded video's path comes back under request code 10010 as the "path" extra
        // handled in onActivityResult.
        CameraActivity.startActivityForResult(this, CameraActivity.STATE_RECORD, 180, false, 10010)
    }

    /**
     * imgSize is the most images the picker allows at once; the result returns under request code
     * 909.
     */
    private fun addPhoto(imgSize: Int) {
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909)
    }

    /**
     * The grid is chosen by isCover, which each grid's tap sets before previewing.
     */
    private fun previewPhotos(position: Int) {
        var resTempUrl: MutableList<Any> = ArrayList()
        // position indexes this copied thumbnail list, so it must be the grid that was tapped.
        val list = if (isCover) {
            ArrayList(coverAdapter.getFileThumbs())
        } else {
            ArrayList(photoAdapter.getFileThumbs())
        }

        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

}
