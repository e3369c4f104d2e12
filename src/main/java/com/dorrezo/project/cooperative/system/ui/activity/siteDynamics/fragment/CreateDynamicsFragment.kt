/*
 * Provides the form for composing a site dynamics post and sending it through the
 * SiteDynamicsAddContract presenter. initView seeds the project from SPUtil and then wires the
 * adapters and listeners. The listeners write each choice (type, node time, project, pinning,
 * review, reviewer) into the shared siteDynamicsAddRequest. Picked pictures, the cover and a
 * recorded video return through onActivityResult and go to presenter.uploadFile, and results come
 * back in showFileSuccess or showCoverSuccess; fileType and isCover, set before each upload,
 * decide where a result lands. Submit copies the text fields and photo ids in, runs check,
 * confirms with a dialog, then calls addSiteDynamics.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.DynamicsTypeAdapter
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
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
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.SiteDynamicsAddPresenter
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.MultiSelectProjectActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil

import io.reactivex.observers.DisposableObserver

import java.io.File

/**
 * Implements SiteDynamicsAddContract.View so the presenter returned by initPresenter can report
 * upload and submit results back through the show* callbacks below.
 */
class CreateDynamicsFragment :
    BaseFragment<SiteDynamicsAddContract.View, SiteDynamicsAddContract.Presenter>(),
    SiteDynamicsAddContract.View {
    /**
     * Both are read in onCreate from the arguments bundle written by newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * dicValue of the last type picked in the type dialog, copied into
     * siteDynamicsAddRequest.type.
     */
    private var typeValue: String? = null
    /**
     * Set from requireActivity in initView before initAdapter and initListener run, so every
     * adapter, toast, dialog and intent built from there on has it.
     */
    lateinit var mAc: Activity
    /**
     * Single project id handed to the reviewer picker; seeded from SPUtil at start and after a
     * successful submit, and replaced only when the project picker returns exactly one id.
     */
    private var projectId: String? = null
    private var inflate: View? = null
    private var dynamicsTypeAdapter: DynamicsTypeAdapter? = null
    private var typeList: List<DynamicsTypeBean> = ArrayList()
    /**
     * photoAdapter holds up to 9 content pictures over photoResult, coverAdapter one cover over
     * coverResult; both are rebuilt whenever initAdapter runs.
     */
    private lateinit var photoAdapter: GridImageAdapter
    private lateinit var coverAdapter: GridImageAdapter
    /**
     * An empty-string item stands for the add slot: clicking it opens the chooser, so the list is
     * reset to a single "" whenever it would otherwise be empty.
     */
    private val eduVideoAdapter: EduVideoAdapter = EduVideoAdapter()
    /**
     * Accumulates every form value. Listeners read this property at call time, so they keep
     * working after showAddSuccess swaps in a new instance.
     */
    var siteDynamicsAddRequest = SiteDynamicsAddRequest()
    /**
     * Chooses which grid previewPhotos shows and is passed to uploadFile for picture uploads;
     * every click handler sets it right before opening the picker or preview.
     */
    private var isCover = false
    var coverResult: MutableList<LogsFileData> = ArrayList()
    var photoResult: MutableList<LogsFileData> = ArrayList()

    /**
     * -1 until the first pick result, 0 after a picture result, 1 after a recorded video;
     * openPicture and showFileSuccess branch on the latest value.
     */
    private var fileType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Order matters: mAc must exist before initAdapter builds adapters with it, and projectIds is
     * seeded so a user who never opens the project picker still passes check.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        mAc = requireActivity()
        val projectName = SPUtil.getUserInfo().projectName

        view?.findViewById<TextView>(R.id.project)?.text = projectName

        projectId = SPUtil.getProjectId()

        siteDynamicsAddRequest.projectIds = projectId
        initAdapter()
        initListener()

    }


    /**
     * Restores every visible field after a successful add: texts and hints cleared, project
     * reloaded from SPUtil, pinning and review set back to no, reviewer row hidden.
     */
    override fun showAddSuccess() {
        ToastUtil.toast(mAc, "提交成功")
        view.findViewById<TextView>(R.id.dynamicsType).text = ""
        view.findViewById<TextView>(R.id.dynamicsTime).text = ""
        view.findViewById<TextView>(R.id.project).text =
            SPUtil.getUserInfo().projectName
        projectId = SPUtil.getProjectId()
        siteDynamicsAddRequest.projectIds = projectId
        view.findViewById<EditText>(R.id.dynamicsTitle).setText("")
        view.findViewById<EditText>(R.id.dynamicsTitle).hint = "请输入"
        view.findViewById<RadioGroup>(R.id.rg_level).check(R.id.no)
        view.findViewById<RadioGroup>(R.id.rg_approval).check(R.id.no_approval)
        view.findViewById<RelativeLayout>(R.id.rlApprovalPerson).visibility =
            View.GONE
        view.findViewById<EditText>(R.id.content).setText("")
        view.findViewById<EditText>(R.id.content).hint = "请输入"
        // Rebuilds both grids over photoResult and coverResult and puts the video list back to its
        // single add slot.
        initAdapter()
        // Starts a new request object; only projectIds is carried over into it, on the next line.
        siteDynamicsAddRequest = SiteDynamicsAddRequest()
        siteDynamicsAddRequest.projectIds = projectId
    }


    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    /**
     * Attaches every form listener; each writes straight into the current siteDynamicsAddRequest,
     * so check always sees the latest choices.
     */
    private fun initListener() {
        // With no cached types, the click fetches them, and the dialog then opens from
        // requestDynamicsTypeData's onNext instead of here.
        view.findViewById<TextView>(R.id.dynamicsType).setOnClickListener {
            if (typeList.isNotEmpty()) {
                dynamicsTypeAdapter!!.setData(typeList)
                DialogShowUtils.showProjectDialog(mAc, dynamicsTypeAdapter!!)
            } else {
                //获取数据
                requestDynamicsTypeData()
            }
        }
        // Opens the multi-project picker; its answer is handled under request code 1004 in
        // onActivityResult.
        view.findViewById<TextView>(R.id.project).setOnClickListener {

            val intent = Intent(mAc, MultiSelectProjectActivity::class.java)
            startActivityForResult(intent, 1004)

        }
        view.findViewById<TextView>(R.id.dynamicsTime).setOnClickListener {
            // The picked date string is both shown and stored as nodeTime, which check requires.
            showSelectDate(mAc) {
                requireView().findViewById<TextView>(R.id.dynamicsTime).text = it
                siteDynamicsAddRequest.nodeTime = it
            }

        }
        /**
         * 是否需要审核
         * 0:需要
         * 1：不需要
         */
        view.findViewById<RadioGroup>(R.id.rg_approval)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.yes_approval) {
                    //需要审核
                    siteDynamicsAddRequest.isExamineState = 0
                    // isExamineState 0 makes check demand approvePeopleId, so the reviewer row is
                    // shown for picking one.
                    view.findViewById<RelativeLayout>(R.id.rlApprovalPerson).visibility =
                        View.VISIBLE
                } else {
                    siteDynamicsAddRequest.isExamineState = 1
                    view.findViewById<RelativeLayout>(R.id.rlApprovalPerson).visibility =
                        View.GONE
                }
            }
        /**
         * 是否置顶
         */
        view.findViewById<RadioGroup>(R.id.rg_level)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.yes) {
                    //需要
                    siteDynamicsAddRequest.topping = 0
                } else {
                    // Any checked id other than R.id.yes counts as not pinned.
                    siteDynamicsAddRequest.topping = 1
                }
            }
        // The reviewer picker works on one project; its answer returns under request code 1005.
        view.findViewById<RelativeLayout>(R.id.rlApprovalPerson).setOnClickListener {
            val intent = Intent(mAc, SelectPersonActivity::class.java)
            // The id is checked after the intent is built, so an empty projectId only shows a
            // toast and starts nothing.
            if (projectId.isNullOrEmpty()) {
                ToastUtil.toast(mAc, "请先选择项目")
                return@setOnClickListener
            }
            intent.putExtra("projectId", projectId)
            startActivityForResult(intent, 1005)
        }

        view.findViewById<TextView>(R.id.submit).setOnClickListener {

            // Title, content and photo ids are read from the views here, since no listener keeps
            // them current; cover and videos were already set by the upload callbacks.
            siteDynamicsAddRequest.title =
                view.findViewById<EditText>(R.id.dynamicsTitle).text.toString()
            siteDynamicsAddRequest.substance =
                view.findViewById<EditText>(R.id.content).text.toString()

            siteDynamicsAddRequest.images = photoAdapter.fileIds()

            // check toasts the first missing value and returns false, so nothing is sent until
            // every required field is filled.
            if (check()) {
                //弹框提示用户是否发布
                DialogUtil.showTipDialog(
                    mActivity,
                    "提示",
                    "是否发布该条动态",
                    "取消",
                    "确定"
                ) {
                    presenter.addSiteDynamics(siteDynamicsAddRequest)
                }

            }

        }

        view.findViewById<EditText>(R.id.content)
            .addTextChangedListener(object : TextWatcher {
                private var wordNum: CharSequence? = null
                private var selectionStart = 0
                private var selectionEnd = 0
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    wordNum = s
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The counter is written before trimming, so an overlong edit first shows its
                    // full length, e.g. 503/500, until the re-entry below rewrites it.
                    view.findViewById<TextView>(R.id.textNumber).text =
                        s?.length.toString() + "/" + 500
                    selectionStart =
                        view.findViewById<EditText>(R.id.content).selectionStart
                    selectionEnd =
                        view.findViewById<EditText>(R.id.content).selectionEnd

                    // When the text is over 500 characters, the characters beyond 500 that end at
                    // the cursor (or, with the cursor before them, the tail) are removed and the
                    // cursor is put back where they began.
                    if (s != null && s.length > 500) {
                        // For 503 characters with the cursor at 200, the excess is 3,
                        // tempSelection is 197 and 197..200 is deleted; for 520 with the cursor at
                        // 5, 5 is below the excess of 20, so 500 is used and 500..520 is cut.
                        val tempSelection = if (selectionEnd >= s.length - 500) selectionEnd - (s.length - 500) else 500
                        s.delete(tempSelection, tempSelection + s.length - 500)
                        // setText re-enters this watcher with 500 characters, which only refreshes
                        // the counter to 500/500 and trims nothing more.
                        view.findViewById<EditText>(R.id.content).setText(s)
                        view.findViewById<EditText>(R.id.content).setSelection(tempSelection)
                    }
                }
            })
    }

    /**
     * Stops at the first gap in a fixed order. Images and videos are alternatives: either one is
     * enough.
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
        if (siteDynamicsAddRequest.images.isNullOrEmpty()) {
            if (siteDynamicsAddRequest.videos.isNullOrEmpty()) {
                showToast("请选择图片或视频")
                return false
            }
        }
        // A null isExamineState, set by neither radio button, counts as no review, so a reviewer
        // is required only after the yes option stored 0.
        if (siteDynamicsAddRequest.isExamineState != null && siteDynamicsAddRequest.isExamineState == 0) {
            if (siteDynamicsAddRequest.approvePeopleId.isNullOrEmpty()) {
                showToast("请选择审核人")
                return false
            }
        }


        return true
    }

    /**
     * Builds the type adapter and both image grids and resets the video list. It runs from
     * initView and again from showAddSuccess, so it also reattaches every click handler.
     */
    private fun initAdapter() {
        // Picking a type stores dicValue in the request, shows dicName, then calls
        // DialogUtil.dismissDialog.
        val click = DynamicsTypeAdapter.OnItemClick {
            typeValue = it.dicValue
            requireView().findViewById<TextView>(R.id.dynamicsType).text = it.dicName
            siteDynamicsAddRequest.type = typeValue
            DialogUtil.dismissDialog()
        }
        dynamicsTypeAdapter = DynamicsTypeAdapter(mAc, R.layout.list_item_deal_project, click)
        photoAdapter = GridImageAdapter(mAc, photoResult)
        photoAdapter.selectMax = 9
        photoAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                isCover = false
                previewPhotos(position)
            }

            // Once pictures exist, the add slot asks only for the remaining room, e.g. 9 - 4 = 5;
            // before that it offers the picture or video chooser.
            override fun openPicture(position: Int) {
                //添加相册
                if (fileType == 0 && photoAdapter.realFileCount() != 0) {
                    isCover = false
                    addPhoto(photoAdapter.selectMax - photoAdapter.realFileCount())
                } else {
                    showItem()
                }
            }
        })

        view.findViewById<RecyclerView>(R.id.photoRecyclerView).layoutManager =
            GridLayoutManager(mAc, 3)
        view.findViewById<RecyclerView>(R.id.photoRecyclerView).adapter = photoAdapter

        coverAdapter = GridImageAdapter(mAc, coverResult)
        coverAdapter.selectMax = 1
        coverAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                isCover = true
                previewPhotos(position)
            }

            override fun openPicture(position: Int) {
                //添加相册
                isCover = true
                // The cover grid allows one image, so the picker is opened with a limit of 1.
                addPhoto(coverAdapter.selectMax)

            }
        })
        view.findViewById<RecyclerView>(R.id.coverRecyclerView).layoutManager =
            GridLayoutManager(mAc, 3)
        view.findViewById<RecyclerView>(R.id.coverRecyclerView).adapter = coverAdapter

        eduVideoAdapter.replace("")
        view.findViewById<RecyclerView>(R.id.videoRecyclerView).adapter =
            eduVideoAdapter
        // An empty item is the add slot and opens the chooser; a filled one plays that path in
        // VideoPlayActivity.
        eduVideoAdapter.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                showItem()
            } else {
                VideoPlayActivity.startActivity(
                    mAc,
                    eduVideoAdapter.getItem(position),
                    "视频播放"
                )
            }
        }
        // A child click on a filled item removes it and clears videos in the request; if the list
        // is then empty, the add slot comes back.
        eduVideoAdapter.setOnItemChildClickListener { adapter, view, position ->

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
     * Picking one kind hides the other grid. showFileSuccess makes a grid visible again only when
     * an upload of its own kind succeeds.
     */
    private fun showItem() {
        selectItem(
            mAc,
            arrayListOf(IdName("视频", "1"), IdName("图片", "0"))
        ) {
            isCover = false
            if (it.id == "0") {
                addPhoto(9)
                view.findViewById<RecyclerView>(R.id.videoRecyclerView).visibility =
                    View.GONE
            } else {
                openCamera()
                view.findViewById<RecyclerView>(R.id.photoRecyclerView).visibility =
                    View.GONE
            }
        }
    }


    override fun initPresenter(): SiteDynamicsAddContract.Presenter {
        return SiteDynamicsAddPresenter()
    }


    /**
     * Only the first entry of bean is read. A picture is appended to photoAdapter with a parsed
     * image path; otherwise the id becomes request.videos and the video list is shown.
     */
    override fun showFileSuccess(bean: List<AddFileBean>) {
        if (fileType == 0) {
            val data = LogsFileData()
            data.filePath = FileUtils.parseImage(bean.first().path)
            data.id = bean.first().id
            view.findViewById<RecyclerView>(R.id.photoRecyclerView).visibility =
                View.VISIBLE
            photoAdapter.data.add(data)
            photoAdapter.notifyDataSetChanged()
            Log.e("qs", "showFileSuccess: " + photoAdapter.getFileThumbs().size)
        } else {
            val view = this.view.findViewById<RecyclerView>(R.id.videoRecyclerView)
            view.visibility = View.VISIBLE
            siteDynamicsAddRequest.videos = bean.first().id
        }
    }

    /**
     * The cover keeps the raw path as fileUrl, while content pictures use filePath, and its id
     * becomes request.cover, which check requires.
     */
    override fun showCoverSuccess(bean: List<AddFileBean>) {
        val data = LogsFileData()
        data.fileUrl = bean.first().path
        data.id = bean.first().id
        siteDynamicsAddRequest.cover = bean.first().id
        coverAdapter.data.add(data)
        coverAdapter.notifyDataSetChanged()
    }

    /**
     * 动态类型
     */
    private fun requestDynamicsTypeData() {
        // Each of the three callbacks cancels the progress dialog, so it closes whatever the
        // outcome.
        compositeDisposable.add(HttpMethod.getInstance().dynamicsType(
            object :
                DisposableObserver<HttpResult<List<DynamicsTypeBean>>>() {
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: HttpResult<List<DynamicsTypeBean>>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Only code "200" fills the adapter and opens the dialog. Any other code
                    // shows a failure message.
                    if (resourceBeanHttpResult.code == "200") {
                        dynamicsTypeAdapter!!.setData(resourceBeanHttpResult.data)
                        DialogShowUtils.showProjectDialog(mAc, dynamicsTypeAdapter!!)
                    } else {
                        ToastUtil.toast(mAc, "获取动态类型失败")
                    }

                }
            })
        )
    }


    private fun addPhoto(imgSize: Int) {
        // Request code 909 ties the picker result to its branch in onActivityResult; imgSize caps
        // how many can be picked.
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909)
    }

    /**
     * isCover must be set first, because it decides which grid's thumbs are shown and which list
     * position refers to.
     */
    private fun previewPhotos(position: Int) {
        val photoList = ArrayList<Any>()
        val list:ArrayList<ThumbViewInfo>
        if (isCover) {
            list = ArrayList(coverAdapter.getFileThumbs())
        } else {
            list = ArrayList(photoAdapter.getFileThumbs())
        }

        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start() //启动
    }

    /**
     * Asks for camera and microphone, then storage. The camera opens under request code 10010 only
     * when both are granted. A denial at either step shows a toast and opens the app settings.
     */
    private fun openCamera() {
        ZZPermissionUtil.requestPermission(
            Permission.摄像头和麦克风权限,
            object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // 权限已经获取，继续读取权限
                    ZZPermissionUtil.requestPermission(
                        Permission.存储权限,
                        object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // 权限已经获取，继续后面的操作
                                startActivityForResult(
                                    CameraActivity.STATE_RECORD,
                                    180,
                                    false,
                                    10010
                                )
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
     * Packs state, durationTime and isShowFrame as extras for CameraActivity; the last argument is
     * the request code.
     */
    fun startActivityForResult(state: Int, durationTime: Int, isShowFrame:Boolean, i: Int) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("state", state)
        intent.putExtra("durationTime", durationTime)
        intent.putExtra("isShowFrame", isShowFrame)
        startActivityForResult(intent, i)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                909 -> {
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                        override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                            // Each path is uploaded on its own, so showFileSuccess runs once per
                            // picture; isCover still holds what was set when the picker opened.
                            paths?.forEach {
                                fileType = 0
                                presenter.uploadFile(File(it), "siteDynamicsPicture", isCover)
                            }
                        }

                        override fun onError(message: String?) {}
                    })
                }

                10010 -> {
                    // The adapter shows the recorded path at once, before the upload returns its
                    // id.
                    val path = data!!.getStringExtra("path")
                    if (!path.isNullOrEmpty()){
                        fileType = 1
                        eduVideoAdapter.replace(path)
                        presenter.uploadFile(File(path), "siteDynamicsVideo", false)
                    }
                }

                1004 -> {
                    //选择项目回显 选择单个项目需要审核
                    val proId = data?.getStringExtra("projectId")!!
                    // The picker returns ids joined by commas. A single id, for example "12",
                    // shows the review option and becomes projectId. Two or more, for example
                    // "12,15", hide it, turn review off and leave projectId unchanged.
                    val proIds = proId.split(",")
                    if (proIds.size == 1) {
                        //说明是单个项目 显示是否审核
                        projectId = proId
                        view.findViewById<RelativeLayout>(R.id.isApproval_rl).visibility =
                            View.VISIBLE
                        view.findViewById<View>(R.id.approvalView).visibility =
                            View.VISIBLE
                    } else {
                        view.findViewById<RadioGroup>(R.id.rg_approval).check(R.id.no_approval)
                        view.findViewById<RelativeLayout>(R.id.isApproval_rl).visibility =
                            View.GONE
                        view.findViewById<View>(R.id.approvalView).visibility =
                            View.GONE
                    }
                    // projectIds gets the whole comma-joined string, while projectId keeps a
                    // single id for the reviewer picker.
                    val name = data.getStringExtra("name")
                    view.findViewById<TextView>(R.id.project).text = name
                    siteDynamicsAddRequest.projectIds = proId

                }
                1005 -> {
                    //审批人回显
                    val bean =
                        data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                    if (bean != null) {
                        // Ids are compared as strings; picking oneself shows a toast and keeps the
                        // earlier reviewer.
                        if (TextUtils.equals(SPUtil.getUserId(),bean.companyUserId.toString())){
                            showToast("审批人不能选择自己")
                            return
                        }
                        view.findViewById<TextView>(R.id.approvalPerson).text = bean.name
                        siteDynamicsAddRequest.approvePeopleId = bean.companyUserId.toString()
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_creat_dynamics
    }

    override fun showSiteDynamicsIfo(template: LookDynamicsBean) {
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CreateDynamicsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): CreateDynamicsFragment {
            val fragment = CreateDynamicsFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
