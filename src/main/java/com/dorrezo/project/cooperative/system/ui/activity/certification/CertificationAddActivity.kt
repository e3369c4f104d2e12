/*
 * Runs the real-name certification form: it loads the user's existing verification detail, shows
 * personal fields, a project list, three photo slots (face, ID front, ID back) and a list of
 * document slots, then validates and submits a CertificationRequest. Photos from the
 * PictureSelector camera and documents from the system file picker are uploaded through
 * presenter.addFile. showAddFileSuccess then stores the returned id and path in the slot chosen by
 * addPhotoPosition, and for documents by addFilePosition, so both must be set before any upload
 * starts. The stored ids are collected into the request's fileList on submit. Edit mode is toggled
 * through isEnabled(Boolean), which both the submit button and showVerifyDetail drive.
 */
package com.dorrezo.project.cooperative.system.ui.activity.certification

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.certification.CertificationAddFileBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationAddContract
import com.dorrezo.project.cooperative.system.presenter.certification.CertificationAddPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine
import com.dorrezo.project.cooperative.system.widget.CountDownTimerUtils
import com.dorrezo.project.cooperative.system.widget.RoundImageView
import java.io.File

/**
 * Serves as the View side of CertificationAddContract; each show* override receives one presenter
 * result and writes it into the form fields or adapters.
 */
class CertificationAddActivity :
    BaseActivity<CertificationAddContract.View, CertificationAddPresenter>(),
    CertificationAddContract.View {
    /**
     * Project rows; filled only by showVerifyDetail, and only when the server's projectList is
     * non-empty.
     */
    private var baseProjectAdapter: BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.ProjectListBean, BaseViewHolder>? =
        null
    /**
     * Document slots, one CertificationAddFileBean per document type; a non-null fileid marks an
     * uploaded file and is what submit sends.
     */
    private var baseQuickAdapter: BaseQuickAdapter<CertificationAddFileBean, BaseViewHolder>? =
        null
    /**
     * Server path and id of the face photo; an empty path makes the photo tap open the camera
     * instead of a preview, and check() refuses to submit while peronId is empty.
     */
    private var peronImg: String = ""
    private var peronId: String = ""
    /**
     * Taken from bean.companyName and read at bind time by every project row.
     */
    private var company: String = ""

    /**
     * ID-front path and id; check() requires this pair and the ID-back pair below to be both
     * filled or both empty.
     */
    private var peronZImg: String = ""
    private var peronZId: String = ""


    private var peronFImg: String = ""
    private var peronFId: String = ""

    /**
     * Set just before an upload starts and read by showAddFileSuccess to route the returned file;
     * it keeps its last value, so every new upload path must overwrite it first.
     */
    private var addPhotoPosition: Int  = -1 //0 本人照片 1 身份证正面照 2 身份证背面照 3 附件文件
    /**
     * Index into baseQuickAdapter.data of the slot being filled; set by a row's add button before
     * the picker opens, then read in onActivityResult and showAddFileSuccess; stays -1 until the
     * first tap.
     */
    var addFilePosition: Int = -1
    /**
     * Edit-mode flag read in convert to show or hide the add and delete icons; it changes only
     * through isEnabled(Boolean).
     */
    var isEnabled = true
    var codeDefault = ""

    override fun initPresenter(): CertificationAddPresenter {
        return CertificationAddPresenter()
    }


    /**
     * Listeners and adapters are created before getVerifyDetail because showVerifyDetail writes
     * into both adapters through !!.
     */
    override fun initView() {
        setTitle("实名认证填写")
        initListener()
        initAdapter()
        presenter.getVerifyDetail()
    }

    private fun initAdapter() {
        baseProjectAdapter = object :
            BaseQuickAdapter<CertificationInfoBean.BaseInfoBean.ProjectListBean, BaseViewHolder>(
                R.layout.item_list_certification_project
            ) {
            override fun convert(holder: BaseViewHolder, item: CertificationInfoBean.BaseInfoBean.ProjectListBean) {
                holder.itemView.findViewById<TextView>(R.id.projectName).text = item.projectName
                // Numbers rows from the absolute position plus one, so the first row reads "项目1:".
                holder.itemView.findViewById<TextView>(R.id.projectHint).text = "项目${holder.absoluteAdapterPosition + 1}:"
                holder.itemView.findViewById<TextView>(R.id.unit).text = company
                // Shows only the first post, and leaves the field blank if a project comes with an
                // empty postList.
                holder.itemView.findViewById<TextView>(R.id.post).text = item.postList.firstOrNull()?.postName

            }
        }
        findViewById<RecyclerView>(R.id.projectRecycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.projectRecycleView).adapter = baseProjectAdapter

        baseQuickAdapter = object :
            BaseQuickAdapter<CertificationAddFileBean, BaseViewHolder>(R.layout.item_list_certification_add) {
            override fun convert(holder: BaseViewHolder, item: CertificationAddFileBean) {

                val fileName = holder.itemView.findViewById<TextView>(R.id.guidangName)
                val title = holder.itemView.findViewById<TextView>(R.id.meetGuidangHint)
                val ll = holder.itemView.findViewById<RelativeLayout>(R.id.item_ll)
                val ivDelete = holder.itemView.findViewById<ImageView>(R.id.iv_delete_guidang)
                val ivAdd = holder.itemView.findViewById<ImageView>(R.id.iv_add_meetGuidang)
                // The add icon is hidden in read-only mode, so no new file can be picked then.
                ivAdd.visibility = if (isEnabled) View.VISIBLE else View.GONE
                // Only an uploaded file makes its name row visible; the delete handler hides the
                // row itself before clearing the fields.
                if (item.fileName!=null) {
                    fileName.text = item.fileName
                    ivDelete.visibility = if (isEnabled) View.VISIBLE else View.GONE
                    ll.visibility=View.VISIBLE
                }
                // Tapping the file name downloads it using the stored fileUrl and the file name.
                fileName.setOnClickListener {
                    val url = FileUtils.parseImage(item.fileUrl)
                    DownFileUtil.getFilePermissionAndDownload(
                        this@CertificationAddActivity,
                        url,
                        "${item.fileName}"
                    )
                }
                title.text = item.title
                // Deletion only clears the local fields; no presenter call is made, and submit
                // skips the slot because its fileid is now null.
                ivDelete.setOnClickListener {
                    ll.visibility=View.GONE
                    item.fileName=null
                    item.fileid = null
                    notifyItemChanged(holder.absoluteAdapterPosition)
                }
                // Each slot holds one file: with a file present only a toast is shown; otherwise
                // the row position is recorded and the picker opens, with its result coming back
                // in onActivityResult under request code 1001.
                ivAdd.setOnClickListener {
                    if (item.fileName!=null){
                        ToastUtil.toast(this@CertificationAddActivity, "只能添加一个文件")
                    }else {
                        addFilePosition = holder.absoluteAdapterPosition
                        openFile()
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.fileList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.fileList).adapter = baseQuickAdapter
        // Seeds the slots with the list property declared at the end of the class, an empty
        // ArrayList, so slots appear only once showVerifyDetail or initData adds them.
        baseQuickAdapter!!.setList(list)


    }

    /**
     * Appends a blank slot for each of the three document types that is missing, matching on both
     * type and title. Because of that check, the repeated calls from isEnabled(true) never
     * duplicate a slot, including slots already added from server data. Existing slots keep their
     * positions, and placeholders go at the end.
     */
    private fun initData() {
        // Example: if the server returned only internalTrainingRecords, this appends the
        // confirmation-letter and power-of-attorney slots, two in total.
        val isContain = baseQuickAdapter!!.data.any { (it.type == "partyAConfirmationLetter") && (it.title == "甲方确认涵") }
        if (!isContain) {
            val addFileBean = CertificationAddFileBean().apply {
                fileUrl = null
                fileName = null
                fileid = null
                title = "甲方确认涵"
                type = "partyAConfirmationLetter"
            }
            baseQuickAdapter!!.data.add(addFileBean)
        }

        val isContainTrain = baseQuickAdapter!!.data.any {
            (it.type == "internalTrainingRecords") && (it.title == "内部培训记录")
        }
        if (!isContainTrain) {
            val addFileBean = CertificationAddFileBean().apply {
                fileUrl = null
                fileName = null
                fileid = null
                title = "内部培训记录"
                type = "internalTrainingRecords"
            }
            baseQuickAdapter!!.data.add(addFileBean)
        }

        val isContainPower = baseQuickAdapter!!.data.any {
            (it.type == "witnessingUnitPowerOfAttorney") && (it.title == "见证单位授权书")
        }
        if (!isContainPower) {
            val addFileBean = CertificationAddFileBean().apply {
                fileUrl = null
                fileName = null
                fileid = null
                title = "见证单位授权书"
                type = "witnessingUnitPowerOfAttorney"
            }
            baseQuickAdapter!!.data.add(addFileBean)
        }
        // Items were appended straight into data, which bypasses the adapter's insert
        // notifications, so the whole list is redrawn; this also re-runs convert under the current
        // isEnabled value.
        baseQuickAdapter!!.notifyDataSetChanged()
    }

    fun openFile() {
        val mimeTypes = arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/x-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Request code 1001 is the value onActivityResult matches.
        startActivityForResult(intent, 1001)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.codebtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            //获取验证码，按钮60秒倒计时
            presenter.getCode(findViewById<TextView>(R.id.mobile).text.toString())
            // 1000 * 60 = 60000 ms in total with a 1000 ms tick, which gives the 60-second
            // countdown.
            CountDownTimerUtils(findViewById<TextView>(R.id.codebtn), (1000 * 60).toLong(), 1000).start()
            // Clears any earlier code so a stale one cannot be submitted with the new request.
            findViewById<EditText>(R.id.code).setText("")
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // The button doubles as a mode switch: labelled "修改" in read-only mode, its first tap
            // enables editing, relabels it and returns without submitting; later taps build and
            // submit the request.
            if (findViewById<TextView>(R.id.submit).text == "修改") {
                isEnabled(true)
                findViewById<TextView>(R.id.submit).text = "提交认证修改"
                return@setOnClickListener
            }

            val request = CertificationRequest()
            request.code = findViewById<EditText>(R.id.code).text.toString()
            // idCardNumber is assigned only when typed, otherwise it keeps CertificationRequest's
            // own value.
            if (findViewById<EditText>(R.id.personNum).text.toString().isNotEmpty()) {
                request.idCardNumber = findViewById<EditText>(R.id.personNum).text.toString()
            }
            val list = ArrayList<CertificationRequest.FileListBean>()
            // The face-photo entry is added even when peronId is empty; check() below blocks
            // submission in that case.
            list.add(CertificationRequest.FileListBean(peronId, "identificationPhoto"))
            // The ID sides are sent only when uploaded; check() keeps them paired.
            if (peronZId.isNotEmpty()) {
                list.add(CertificationRequest.FileListBean(peronZId, "idCardFront"))
            }
            if (peronFId.isNotEmpty()) {
                list.add(CertificationRequest.FileListBean(peronFId, "idCardReverse"))
            }
            // Only slots with a fileid are sent, so deleted or never-filled slots drop out.
            baseQuickAdapter!!.data.forEach {
                if (it.fileid != null) {
                    list.add(CertificationRequest.FileListBean(it.fileid, it.type))
                }
            }
            request.fileList = list

            // Validation runs after the request is built; updateVerify is called only when the
            // user confirms the dialog, and showUpdateVerify then toasts and closes the screen.
            if (check()) {
                DialogUtil.showTipDialog(
                    this,
                    "提示",
                    "是否提交认证",
                    "取消",
                    "确定"
                ) {
                    presenter.updateVerify(request)
                }

            }

        }
        // An empty face slot opens the camera and a filled one opens a full-screen preview;
        // isEnabled(false) disables this tap.
        findViewById<RoundImageView>(R.id.img).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            if (peronImg.isEmpty()) {
                addPhotoPosition = 0
                addPhoto()
            }else{
                previewPhotos(FileUtils.parseImage(peronImg))
            }
        }
        findViewById<RoundImageView>(R.id.imgZ).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            if (peronZImg.isEmpty()) {
                addPhotoPosition = 1
                addPhoto()
            }else{
                previewPhotos(FileUtils.parseImage(peronZImg))
            }

        }
        findViewById<RoundImageView>(R.id.imgF).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            if (peronFImg.isEmpty()) {
                addPhotoPosition = 2
                addPhoto()
            }else{
                previewPhotos(FileUtils.parseImage(peronFImg))
            }

        }
        // Clears both the path and the id, so the next tap goes back to the camera and check()
        // sees the photo as missing.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            findViewById<RoundImageView>(R.id.img).setImageDrawable(null)
            findViewById<ImageView>(R.id.takePhoto).visibility = View.VISIBLE
            findViewById<TextView>(R.id.takePhotoText).visibility = View.VISIBLE
            peronImg = ""
            peronId = ""
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.iv_F_delete).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            findViewById<RoundImageView>(R.id.imgF).setImageDrawable(null)
            findViewById<ImageView>(R.id.takeFPhoto).visibility = View.VISIBLE
            findViewById<TextView>(R.id.takeFphotoText).visibility = View.VISIBLE
            peronFImg = ""
            peronFId = ""
            findViewById<ImageView>(R.id.iv_F_delete).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.iv_Z_delete).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            findViewById<RoundImageView>(R.id.imgZ).setImageDrawable(null)
            findViewById<ImageView>(R.id.takeZPhoto).visibility = View.VISIBLE
            findViewById<TextView>(R.id.takeZphotoText).visibility = View.VISIBLE
            peronZImg = ""
            peronZId = ""
            findViewById<ImageView>(R.id.iv_Z_delete).visibility = View.GONE
        }

    }

    /**
     * Toggles edit mode. Delete icons are shown only for photo slots that hold a photo, and the
     * face, ID, ID-number and code sections are hidden entirely when disabled. Enabling calls
     * initData, which adds any missing document slots and redraws the list so the row icons follow
     * the new flag.
     */
    private fun isEnabled(enabled: Boolean) {
        isEnabled = enabled
        findViewById<RoundImageView>(R.id.img).isEnabled = enabled
        findViewById<RoundImageView>(R.id.imgZ).isEnabled = enabled
        findViewById<RoundImageView>(R.id.imgF).isEnabled = enabled
        if (peronImg.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_delete).visibility = if (enabled) View.VISIBLE else View.GONE
        }
        if (peronFImg.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_F_delete).visibility = if (enabled) View.VISIBLE else View.GONE
        }
        if (peronZImg.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_Z_delete).visibility = if (enabled) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.codebtn).isEnabled = enabled
        findViewById<EditText>(R.id.personNum).isEnabled = enabled


        // showVerifyDetail calls this with false before its file loop, and that loop sets
        // person_img_rl and idCardRl visible again for loaded photos, so they still show in
        // read-only mode.
        findViewById<RelativeLayout>(R.id.person_img_rl).visibility =
            if (enabled) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.idCardRl).visibility =
            if (enabled) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.personNumRL).visibility =
            if (enabled) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.codeRl).visibility =
            if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            initData()
        }
    }


    /**
     * The checks run in order: face photo present, then a code that is non-blank and at most 5
     * characters, then both ID sides present or both absent. Example: with the front uploaded and
     * the back missing, the third branch shows "请拍完整的身份证照片" and returns false. The blank test
     * trims the code but the length test does not.
     */
    private fun check(): Boolean {

        if (peronId.isEmpty()) {
            showToast("请拍正脸照片")
            return false
        } else if (findViewById<EditText>(R.id.code).text.toString().trim().isEmpty() || findViewById<EditText>(R.id.code).text.toString().length > 5) {
            showToast("请输入验证码")
            return false
        } else if (peronFId.isEmpty() && peronZId.isNotEmpty()) {
            showToast("请拍完整的身份证照片")
            return false
        } else if (peronFId.isNotEmpty() && peronZId.isEmpty()) {
            showToast("请拍完整的身份证照片")
            return false
        } else {
            return true
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_certification_add
    }

    /**
     * Reads the verify status from SPUtil with a default of -1. Any value other than 3, including
     * the missing-value default, puts the form in read-only mode labelled "修改"; 3 re-enables
     * editing at the end.
     */
    override fun showVerifyDetail(bean: CertificationInfoBean.BaseInfoBean) {

        val verify = SPUtil.getVerify(mAc, -1)
        if (verify != 3) {
            showBackwardViewIco(R.drawable.back)
            isEnabled(false)
            findViewById<TextView>(R.id.submit).text = "修改"
        }

        findViewById<TextView>(R.id.mobile).text = bean.tel?:""
        findViewById<TextView>(R.id.name).text = bean.userName?:""
        findViewById<EditText>(R.id.personNum).setText(bean.idCardNumber?:"")
        // company is set before setList so newly bound rows show it.
        company = bean.companyName
        findViewById<EditText>(R.id.code).setText("")
        if (bean.projectList.size > 0) {
            baseProjectAdapter!!.setList(bean.projectList)
        }

        // Each server file is routed by type. Photo types fill their slot fields and hide the
        // delete icon, and document types are appended as slots with fileUrl already parsed; any
        // other type is ignored.
        if (bean.fileList.size > 0) {
            bean.fileList.forEach {
                if (it.type == "identificationPhoto"){
                    peronId = it.id
                    peronImg = it.path
                    showHeadImg(FileUtils.parseImage(it.path))
                    findViewById<RelativeLayout>(R.id.person_img_rl).visibility = View.VISIBLE
                    // showHeadImg has just made the delete icon visible, so this hides it again
                    // for the read-only view; the two ID branches below do the same.
                    findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                }
                if (it.type == "idCardFront"){
                    peronZId = it.id
                    peronZImg = it.path
                    showZImg(FileUtils.parseImage(it.path))
                    findViewById<RelativeLayout>(R.id.idCardRl).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_Z_delete).visibility = View.GONE
                }
                if (it.type == "idCardReverse"){
                    peronFId = it.id
                    peronFImg = it.path
                    showFImg(FileUtils.parseImage(it.path))
                    findViewById<ImageView>(R.id.iv_F_delete).visibility = View.GONE
                }

                if (it.type == "partyAConfirmationLetter"){
                    val addFileBean = CertificationAddFileBean().apply {
                        title = "甲方确认涵"
                        type = "partyAConfirmationLetter"
                        fileName = it.name
                        fileUrl = FileUtils.parseImage(it.path)
                        fileid = it.id
                    }
                    baseQuickAdapter!!.data.add(addFileBean)
                }
                if (it.type == "internalTrainingRecords"){
                    val addFileBean = CertificationAddFileBean().apply {
                        title = "内部培训记录"
                        type = it.type
                        fileName = it.name
                        fileUrl = FileUtils.parseImage(it.path)
                        fileid = it.id
                    }
                    baseQuickAdapter!!.data.add(addFileBean)
                }
                if (it.type == "witnessingUnitPowerOfAttorney"){
                    val addFileBean = CertificationAddFileBean().apply {
                        title = "见证单位授权书"
                        type = "witnessingUnitPowerOfAttorney"
                        fileName = it.name
                        fileUrl = FileUtils.parseImage(it.path)
                        fileid = it.id
                    }
                    baseQuickAdapter!!.data.add(addFileBean)
                }

            }
            // The redraw runs only when files were added; an empty fileList leaves the adapter
            // untouched.
            baseQuickAdapter!!.notifyDataSetChanged()
        }


        // Runs after the file loop, so initData inside isEnabled(true) adds placeholders only for
        // document types the server did not return.
        if (verify == 3) {
            //重新认证
            isEnabled(true)
            findViewById<TextView>(R.id.submit).text = "提交认证"
            return
        }
    }

    /**
     * Uses only the first entry of the returned list, so an empty list makes first() throw
     * NoSuchElementException.
     */
    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        when (addPhotoPosition) {
            0 -> {
                peronImg = bean.first().path
                peronId = bean.first().id
                showHeadImg(FileUtils.parseImage(peronImg))
            }
            1 -> {
                peronZImg = bean.first().path
                peronZId = bean.first().id
                showZImg(FileUtils.parseImage(peronZImg))

            }
            2 -> {
                Glide.with(this)
                    .load(FileUtils.parseImage(bean.first().path))
                    .into(findViewById<RoundImageView>(R.id.imgF))
                peronFImg = bean.first().path
                peronFId = bean.first().id
                showFImg(FileUtils.parseImage(peronFImg))

            }
            // Writes the upload into the slot picked earlier and refreshes only that row.
            3 -> {
                val addFileBean = baseQuickAdapter!!.data[addFilePosition]
                addFileBean.fileName =  bean.first().name
                addFileBean.fileUrl =  FileUtils.parseImage(bean.first().path)
                addFileBean.fileid =  bean.first().id
                baseQuickAdapter!!.notifyItemChanged(addFilePosition)
            }

        }

    }

    override fun showUpdateVerify() {
        ToastUtil.toast(this, "提交成功")
        finish()
    }

    override fun showDeleteFileSuccess() {
        ToastUtil.toast(this, "删除成功")
    }

    override fun showVerifyCode(myReviewBean: MyReviewBean) {
        codeDefault = myReviewBean.code.toString()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }


    /**
     * Opens the camera for a single image, passing it through the sandbox and Luban compression
     * engines. For each result the compressed path is preferred and the original path is used when
     * compressPath is empty.
     */
    private fun addPhoto() {

        PictureSelector.create(this)
            .openCamera(
                SelectMimeType.ofImage()
            ) // 仅拍照照片 SelectMimeType.ofImage() 、仅拍照视频 SelectMimeType.ofVideo()、仅录音 SelectMimeType.ofAudio() 类型一致
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    result.forEach {
                        val path = if (TextUtils.isEmpty(it.compressPath)) {
                            it.path
                        } else {
                            it.compressPath
                        }

                        // Any position other than 0 or 1 uploads as idCardReverse; position 2 is
                        // the only other value set before this camera opens.
                        when (addPhotoPosition) {
                            0 -> presenter.addFile(File(path), "identificationPhoto")
                            1 -> presenter.addFile(File(path), "idCardFront")
                            else -> presenter.addFile(File(path), "idCardReverse")
                        }

                    }
                }

                // Cancelling uploads nothing and leaves addPhotoPosition at the value just set.
                override fun onCancel() {

                }
            })
    }

    /**
     * Shows the single image at index 0 in ImageLookActivity with a numeric indicator.
     */
    private fun previewPhotos(url: String) {
        val list: MutableList<ThumbViewInfo> = ArrayList<ThumbViewInfo>()
        list.add(ThumbViewInfo(url))
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()

    }

    /**
     * Only request 1001 with a non-null URI is handled, so a cancelled picker, which returns no
     * data, is skipped. addPhotoPosition is set to 3 so that showAddFileSuccess writes into the
     * document slot. The extension is taken from the last '.' and matched case-sensitively, so
     * "report.PDF" yields ".PDF" and is rejected. A path without '.' makes substring(-1) throw,
     * and the catch below absorbs it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && data?.data!=null) {
            try {
                val dataData = data.data
                val path = FileUtils.getPath(this, dataData)
                if (path.isNotEmpty()) {
                    addPhotoPosition = 3
                    // The slot's type comes from initData or showVerifyDetail, both of which
                    // always set it.
                    val bean = baseQuickAdapter!!.data[addFilePosition]
                    val acceptType = listOf(
                        ".doc", ".docx", ".xls", ".xlsx", ".pdf", ".ppt", ".pptx"
                    )
                    val fileType = path.substring(path.lastIndexOf("."))
                    if (acceptType.contains(fileType)) {
                        presenter.addFile(File(path), bean.type!!)
                    } else {
                        ToastUtil.toast(this, "请选择指定类型文件")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Used both for fresh uploads and for server-loaded photos: it hides the capture prompt, shows
     * the delete icon and loads the image; showZImg and showFImg do the same for the ID sides.
     */
    private fun showHeadImg(img: String) {
        findViewById<ImageView>(R.id.takePhoto).visibility = View.GONE
        findViewById<TextView>(R.id.takePhotoText).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        Glide.with(this).load(img).into(findViewById<RoundImageView>(R.id.img))
    }

    private fun showZImg(img: String) {
        findViewById<ImageView>(R.id.takeZPhoto).visibility = View.GONE
        findViewById<TextView>(R.id.takeZphotoText).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_Z_delete).visibility = View.VISIBLE
        Glide.with(this).load(img).into(findViewById<RoundImageView>(R.id.imgZ))
    }

    private fun showFImg(img: String) {
        findViewById<ImageView>(R.id.takeFPhoto).visibility = View.GONE
        findViewById<TextView>(R.id.takeFphotoText).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_F_delete).visibility = View.VISIBLE
        Glide.with(this).load(img).into(findViewById<RoundImageView>(R.id.imgF))
    }

    /**
     * Empty initial data handed to the document adapter in initAdapter.
     */
    var list: List<CertificationAddFileBean> = ArrayList()

}
