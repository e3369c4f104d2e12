/*
 * Collects the details of one material record and submits them, either as a new entry or as an
 * edit of a record passed in through the "bean" extra. The type picker, date picker, person picker
 * and gallery each write into both the visible fields and the shared materialRequest. Each chosen
 * image is uploaded on its own through presenter.addFile, and the returned file records build up
 * in the grid adapter. On submit, the text fields and the adapter's file ids are copied into the
 * request, checked, confirmed in a dialog and sent with presenter.addMaterial. The presenter
 * answers through showType, showAddFileSuccess and showAddSuccess.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.MaterialAddContract
import com.dorrezo.project.cooperative.system.presenter.contingencymanagement.MaterialAddPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GlideEngine
import com.dorrezo.project.cooperative.system.utils.LubanCompressFileEngine
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionDescriptionListener
import com.dorrezo.project.cooperative.system.utils.ZZSandboxEngine
import java.io.File

class MaterialAddActivity :
    BaseActivity<MaterialAddContract.View, MaterialAddPresenter>(), MaterialAddContract.View {

    /**
     * Holds the images shown in the grid together with their uploaded ids; it is created in
     * initAdapter, which must run before initDatas adds items to it.
     */
    private lateinit var addListAdapter: GridImageAdapter
    /**
     * Starts with no entries and is filled by showType; its dataAll size tells the type click
     * whether the types still need fetching.
     */
    private var screenTypeAdapter: ScreenTypeAdapter? = null
    var addListResult: MutableList<LogsFileData>? = mutableListOf()
    /**
     * One request object is kept for the screen's lifetime; pickers fill it as they are used, and
     * submit fills the remaining fields just before validation.
     */
    var materialRequest = MaterialRequest()
    /**
     * Holds the id of the person last picked in the person picker, as a string.
     */
    var auditId = ""
    /**
     * Stays an empty default in add mode and is replaced by the intent extra in edit mode.
     */
    var bean = MaterialListBean()
    override fun initPresenter(): MaterialAddPresenter {
        return MaterialAddPresenter()
    }

    /**
     * The director defaults to the logged-in user, so check passes without opening the picker;
     * edit mode then overwrites both the name and the id from the bean.
     */
    override fun initView() {
        setTitle("新增物资")
        showBackwardViewIco(R.drawable.back)
        initListener()
        initAdapter()
        findViewById<TextView>(R.id.person).text =
            SPUtil.getUserInfo().user.userName
        materialRequest.directorId = SPUtil.getUserId()
        // A non-null "bean" extra switches the screen to edit mode, which prefills every field
        // from that record.
        if (intent.getSerializableExtra("bean") != null){
            bean = intent.getSerializableExtra("bean") as MaterialListBean
            initDatas()
        }
    }

    private fun initDatas() {
        setTitle("编辑物资")
        findViewById<TextView>(R.id.startTime).text = bean.purchaseTime
        // Copies the record's id so the request refers to the existing entry; in add mode the id
        // keeps the request's default.
        materialRequest.id = bean.id
        materialRequest.purchaseTime = bean.purchaseTime
        findViewById<TextView>(R.id.person).text = bean.directorName
        materialRequest.directorId = bean.directorId
        findViewById<TextView>(R.id.materialType).text = bean.materialTypeName
        materialRequest.materialType = bean.materialType
        // Quantity and name are only put into the inputs here, because submit reads both back from
        // the inputs anyway.
        findViewById<EditText>(R.id.dynamicsTitle).setText(bean.materialNum)
        findViewById<EditText>(R.id.content).setText(bean.name)
        materialRequest.name = bean.name
        if (!bean.images.isNullOrEmpty()){
            bean.images?.forEach {
                val data = LogsFileData()
                data.id = it.id
                // Uses the same mapping as showAddFileSuccess: filePath is the parsed form of the
                // stored path, fileUrl keeps the raw path, and id feeds fileIds() at submit.
                data.filePath = FileUtils.parseImage(it.path)
                data.fileUrl = it.path
                data.fileName = it.name
                addListAdapter.data.add(data)
            }
        }
    }

    private fun initAdapter() {
        // Picking a type shows its title, stores its type code in the request and closes the
        // dialog opened by DialogShowUtils.
        screenTypeAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) {
            findViewById<TextView>(R.id.materialType).text = it.title
            materialRequest.materialType = it.type
            DialogUtil.dismissDialog()
        }

        addListAdapter = GridImageAdapter(this, addListResult)
        addListAdapter.selectMax = 9
        addListAdapter.showDelete = true
        addListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position, addListAdapter)
            }

            override fun openPicture(position: Int) {
                // Asks only for the slots left, so with selectMax 9 and 4 images already uploaded
                // the gallery allows 5 more.
                addPhoto(addListAdapter.selectMax - addListAdapter.realFileCount())
            }
        })
        findViewById<RecyclerView>(R.id.material_file).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.material_file).adapter = addListAdapter
    }

    private fun initListener() {
        findViewById<EditText>(R.id.content)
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

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Caps the content at 50 characters and updates the "n/50" counter on every
                // change.
                override fun afterTextChanged(s: Editable?) {
                    findViewById<TextView>(R.id.textNumber)
                        .setText(s?.length.toString() + "/50")
                    selectionStart = findViewById<EditText>(R.id.content).selectionStart
                    selectionEnd = findViewById<EditText>(R.id.content).selectionEnd
                    if (s != null && s.length > 50) {
                        // Removes the extra characters that end at the cursor, so text just pasted
                        // or typed is cut rather than the tail. Example: 55 chars with the cursor
                        // at 30 gives 5 extra and cursor 25, so chars 25 to 30 are deleted. If the
                        // cursor sits before the extra amount, the tail from 50 is cut instead.
                        val cursor = if (selectionEnd >= s.length - 50) selectionEnd - (s.length - 50) else 50
                        s.delete(cursor, cursor + s.length - 50)
                        // setText fires afterTextChanged again, but the text is now 50 characters,
                        // so the trim does not repeat.
                        findViewById<EditText>(R.id.content).setText(s)
                        findViewById<EditText>(R.id.content).setSelection(
                            minOf(cursor, findViewById<EditText>(R.id.content).length())
                        )
                    }
                }
            })
        findViewById<RelativeLayout>(R.id.rlMaterialType)
            .setOnClickListener {
                if (MyUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // Types are fetched only once; later clicks reuse the cached list held by the
                // adapter instead of calling the presenter again.
                if (screenTypeAdapter!!.dataAll.size > 0) {
                    DialogShowUtils.showProjectDialog(this@MaterialAddActivity, screenTypeAdapter)
                } else {
                    presenter.getMaterialTYpe()
                }

            }
        findViewById<RelativeLayout>(R.id.rlMeetStartTime).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showSelectDate(this) {
                findViewById<TextView>(R.id.startTime).text = it
                // The date string from the picker goes into the request unchanged.
                materialRequest.purchaseTime = it
            }
        }
        findViewById<RelativeLayout>(R.id.rlPerson).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val intent = Intent(mAc, SelectPersonActivity::class.java)
            intent.putExtra("projectId", SPUtil.getProjectId())
            // Request code 1005 is matched in onActivityResult, which applies the chosen person.
            startActivityForResult(intent, 1005)
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            materialRequest.projectId = SPUtil.getProjectId()
            // The images field takes only ids of uploads that finished; images still uploading are
            // left out.
            materialRequest.images = addListAdapter.fileIds()
            materialRequest.materialNum =
                findViewById<EditText>(R.id.dynamicsTitle).text.toString().trim()
            materialRequest.name = findViewById<EditText>(R.id.content).text.toString().trim()
            // check shows a message for the first missing field and stops; the record is sent only
            // after the user confirms the dialog.
            if (check()) {
                DialogUtil.showTipDialog(
                    this@MaterialAddActivity,
                    "提示",
                    "是否提交物资信息",
                    "取消",
                    "确定"
                ) {
                    presenter.addMaterial(materialRequest)
                }
            }
        }
    }

    /**
     * Order matters: the fields are tested in a fixed order and only the first failure is
     * reported. At least one uploaded image is required.
     */
    private fun check(): Boolean {
        if (materialRequest.directorId.isNullOrEmpty()) {
            showToast("请选择负责人")
            return false
        }
        if (materialRequest.purchaseTime.isNullOrEmpty()) {
            showToast("请选择购买时间")
            return false
        }
        if (materialRequest.materialNum.isNullOrEmpty()) {
            showToast("请输入数量")
            return false
        }
        if (materialRequest.name.isNullOrEmpty()) {
            showToast("请输入物资内容")
            return false
        }
        if (materialRequest.materialType.isNullOrEmpty()) {
            showToast("请选择物资类型")
            return false
        }
        if (materialRequest.images.isNullOrEmpty()) {
            showToast("请选择图片")
            return false
        }
        return true

    }

    private fun addPhoto(imgSize: Int) {
        // Opens an image-only gallery with a camera entry and compression; results return under
        // request code 909.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(
                LubanCompressFileEngine(200)
            )
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .setSelectionMode(2)
            .setMaxSelectNum(imgSize)
            .forResult(909)

    }

    private fun previewPhotos(position: Int, imgAdapter: GridImageAdapter) {
        // The adapter's thumbnails are copied into an ArrayList for the preview builder, which
        // opens at the tapped position with a number indicator.
        val thumbViewInfoList = ArrayList(imgAdapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(thumbViewInfoList)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()//启动
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                909 -> {
                    // 图片选择
                    val selectList = PictureSelector.obtainSelectorList(data)
                    selectList?.forEach {
                        val sourcePath =
                            if (!TextUtils.isEmpty(it.compressPath)) it.compressPath else it.path
                        presenter.addFile(File(sourcePath))
                    }
                }
                1005 -> {
                    // A missing extra casts to null, and the let block below then does nothing.
                    val cooperationsUserBean: CooperationPersonnelBean.DataBean? =
                        (data?.getSerializableExtra("userBean")) as CooperationPersonnelBean.DataBean?
                    cooperationsUserBean?.let {
                        // The logged-in user cannot be their own director; the id is compared as a
                        // string against companyUserId.
                        if (TextUtils.equals(
                                SPUtil.getUserId(),
                                cooperationsUserBean.companyUserId.toString()
                            )
                        ) {
                            showToast("审批人不能选择自己")
                        } else {
                            auditId = cooperationsUserBean.companyUserId.toString()
                            findViewById<TextView>(R.id.person).text = cooperationsUserBean.name
                            materialRequest.directorId = auditId
                        }
                    }
                }
            }
        }
    }
    /**
     * Only the first element of each upload response is used; the grid is then fully refreshed to
     * show the new image.
     */
    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        val data = LogsFileData()
        data.fileUrl = bean.first().path
        data.filePath = FileUtils.parseImage(bean.first().path)
        data.id = bean.first().id
        addListAdapter.data.add(data)
        addListAdapter.notifyDataSetChanged()
    }

    /**
     * An empty or null list shows a message and leaves the adapter empty, so the next click asks
     * the presenter again.
     */
    override fun showType(bean: List<DynamicsTypeBean>?) {
        if (bean.isNullOrEmpty()) {
            showToast("暂无物资类型")
            return
        }
        val data = mutableListOf<ScreenBean>()
        // Each dictionary entry becomes a ScreenBean built from its dicValue and dicName, with its
        // list index as the third argument.
        bean.forEachIndexed { index, typeBean ->
            data.add(
                ScreenBean(typeBean.dicValue, typeBean.dicName, index)
            )
        }
        // Caches the types in the adapter before opening the dialog, so later clicks skip the
        // fetch.
        screenTypeAdapter!!.setData(data)
        DialogShowUtils.showProjectDialog(this@MaterialAddActivity, screenTypeAdapter)
    }

    override fun showAddSuccess() {
        showToast("提交成功")
        // Closes the screen after a successful submit; no result is set for the caller.
        finish()
    }

    override fun showExit() {
        // The exit prompt is left to ToastUtil, with the activity as context.
        ToastUtil.showExitDialog(mAc)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_material_add
    }

}
