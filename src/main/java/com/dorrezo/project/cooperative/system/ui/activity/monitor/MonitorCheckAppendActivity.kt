/*
 * Drives one sample-check form from start to send. Picker screens report back through
 * onActivityResult, which fills the fields modeId, sample, typePartId and seeId along with the
 * visible text. initData fills the same fields and views from a stored check. validate, params and
 * doAdd read those fields back. A submit runs validate, then the camera, then checkFace. checkFace
 * picks a face listener by modeType. The send methods doAdd, doSupp and doChange all build their
 * payload with params. Save skips both validation and the face check and calls doAdd("2")
 * directly.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.UploadVideoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.bean.monitor.FormEntity
import com.dorrezo.project.cooperative.system.bean.monitor.SampleEntity
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.CameraXActivityNew
import com.dorrezo.project.cooperative.system.ui.activity.monitor.tools.MonitorViewHelper
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import org.jetbrains.anko.startActivityForResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 材料检测取样: records a sample check (sample, batch, code, part, witness, detection form, photos
 * and video) and submits it after a face check. Extras: "id" of an existing check to continue
 * (a draft when "type" is true), none for a new one. A check whose sample is to be re-sent
 * (modeType "2") or changed ("3") goes out as a patch or change. Saving as draft needs no face
 * check. Ends with RESULT_OK.
 */
class MonitorCheckAppendActivity : BaseBaseActivity(), View.OnClickListener {
    /**
     * Each code routes one picker or camera result in onActivityResult. RC_PHOTO, RC_VIDEO,
     * RC_SELF and RC_TAG are also given to the upload adapters, so their selections come back
     * under those codes.
     */
    companion object {
        private const val RC_SCAN = 10
        private const val RC_SAMPLE = 11
        private const val RC_PART = 12
        private const val RC_SEE = 13
        private const val RC_FACE = 14
        private const val RC_PHOTO = 90
        private const val RC_VIDEO = 120
        private const val RC_SELF = 160
        private const val RC_TAG = 130
    }

    /**
     * The four adapters are assigned in initView. onCreate calls initView before issuing any
     * CheckInfo request, so they exist before initData, validate or params touch them.
     */
    lateinit var photoPhotoAdapter: UploadPhotoAdapter
    lateinit var videoPhotoAdapter: UploadVideoAdapter
    lateinit var selfPhotoAdapter: UploadPhotoAdapter
    lateinit var tagPhotoAdapter: UploadPhotoAdapter

    /**
     * A null or blank id means a new check. It picks the title and, in doAdd, whether a submit
     * updates the check or adds a new one.
     */
    private var id: String? = null
    /**
     * Read from the "type" extra. When an id is present, true makes a submit use AddCheck instead
     * of UpdateCheck.
     */
    private var isSave = false
    /**
     * Set only by initData. A new check keeps null, so checkFace uses FaceAddListener.
     */
    private var modeType: String? = null
    private var modeId: String? = null
    /**
     * Set only by picking a sample. A stored check edited without re-picking sends sampleId,
     * produceName, produceUnit and standards as null.
     */
    private var sample: SampleEntity.Item? = null
    private var typePartId: String? = null
    private var seeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_check_append)
        id = intent?.getStringExtra("id")
        // The elvis covers a null intent, which defaults to false.
        isSave = intent?.getBooleanExtra("type", false) ?: false
        initView()
        // A blank id is treated like a missing one, so nothing is loaded.
        if (!id.isNullOrBlank()) {
            val data = LoadData<CheckInfoEntity>(Api.CheckInfo, this)
            data._setOnLoadingListener(LoadCheckInfoListener(data, this, findViewById(R.id.layout_content)))
            data._refreshData("id" to id)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = if (id.isNullOrBlank()) "新增取样" else "编辑取样"
        // All nine views share onClick, which dispatches on the view id.
        listOf(R.id.tv_back, R.id.tv_modeName, R.id.tv_version, R.id.iv_scan, R.id.tv_typePartName,
            R.id.tv_seeName, R.id.tv_reportHopeDate, R.id.tv_save, R.id.tv_submit).forEach {
            findViewById<View>(it).setOnClickListener(this)
        }
        photoPhotoAdapter = UploadPhotoAdapter(this, RC_PHOTO)
        findViewById<RecyclerView>(R.id.recyclerViewPhoto).adapter = photoPhotoAdapter
        videoPhotoAdapter = UploadVideoAdapter(this, RC_VIDEO, 3)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter = videoPhotoAdapter
        selfPhotoAdapter = UploadPhotoAdapter(this, RC_SELF)
        findViewById<RecyclerView>(R.id.recyclerViewSelf).adapter = selfPhotoAdapter
        tagPhotoAdapter = UploadPhotoAdapter(this, RC_TAG)
        findViewById<RecyclerView>(R.id.recyclerViewTag).adapter = tagPhotoAdapter
    }

    /** Fills the form from a stored check (draft or pending edit). */
    fun initData(data: CheckInfoEntity) {
        // A payload without a check leaves the form untouched.
        val check = data.check ?: return
        modeType = check.modeType
        modeId = check.modeId
        typePartId = check.typePartId
        seeId = check.seeId
        findViewById<EditText>(R.id.edit_code).setText(check.code)
        findViewById<TextView>(R.id.tv_modeName).text = check.modeName
        findViewById<TextView>(R.id.tv_produceSpec).text = check.produceSpec
        // The batch view prefers reportVersion and falls back to version.
        findViewById<TextView>(R.id.tv_version).text = check.reportVersion ?: check.version
        findViewById<TextView>(R.id.tv_typePartName).text = check.typePartName
        findViewById<TextView>(R.id.tv_seeName).text = check.seeName
        findViewById<TextView>(R.id.tv_seePhone).text = check.seePhone
        findViewById<EditText>(R.id.edit_theSampleNumber).setText(check.theSampleNumber)
        findViewById<TextView>(R.id.tv_reportHopeDate).text = check.reportHopeDate
        findViewById<EditText>(R.id.edit_checkRemark).setText(check.checkRemark)
        addFormView(check.getFormEntityList())
        // Files are split by their type tag. These are the same tags params writes (FILE_90
        // process photos, FILE_120 video, FILE_160 self photos, FILE_130 tag photos), so a stored
        // file returns to the list it came from. Each entry keeps its id for sending and gets
        // BASE_URL prefixed to its path for display.
        val byType = (check.fileLists ?: emptyList()).groupBy { it.type }
        fun files(type: String) = byType[type].orEmpty().map {
            UploadFileEntity(it.id, it.path, HttpMethod.BASE_URL + it.path)
        }
        // Stored files are inserted at position 0 of each adapter.
        photoPhotoAdapter._addItemToUpdate(0, files("FILE_90"))
        videoPhotoAdapter._addItemToUpdate(0, files("FILE_120"))
        selfPhotoAdapter._addItemToUpdate(0, files("FILE_160"))
        tagPhotoAdapter._addItemToUpdate(0, files("FILE_130"))
    }

    /** Shows the detection form of the chosen sample; items are FormEntity. */
    fun addFormView(list: List<*>) {
        val container = findViewById<LinearLayout>(R.id.form_container)
        // Clearing first means a new sample replaces the old form instead of adding to it.
        container.removeAllViews()
        val gson = Gson()
        list.forEach {
            // Items that are not already FormEntity, such as generic maps from parsed JSON, are
            // converted by writing them to JSON and reading them back as FormEntity.
            val form = it as? FormEntity ?: gson.fromJson(gson.toJson(it), FormEntity::class.java)
            MonitorViewHelper.addMonitorFormView(this, form, container)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back -> finish()
            R.id.tv_modeName -> startActivityForResult<SelectItemActivity>(RC_SAMPLE, "type" to 5)
            // Batches depend on the sample, so the batch list is requested only once modeId is
            // set.
            R.id.tv_version -> {
                if (modeId.isNullOrBlank()) {
                    showToast("请先选择样品")
                    return
                }
                LoadData<Any>(Api.Batch, this).apply {
                    _setOnLoadingListener(BatchSelectListener(this@MonitorCheckAppendActivity))
                }._refreshData("modeId" to modeId, "projectId" to Constant.currentProjectId)
            }
            R.id.iv_scan -> startActivityForResult<ScanActivity>(RC_SCAN)
            R.id.tv_typePartName -> startActivityForResult<SelectItemActivity>(RC_PART, "type" to 0)
            R.id.tv_seeName -> startActivityForResult<SelectItemActivity>(RC_SEE, "type" to 4)
            R.id.tv_reportHopeDate -> showSelectDate {
                findViewById<TextView>(R.id.tv_reportHopeDate).text = it
            }
            // A draft needs only a sample. validate and the face check are skipped.
            R.id.tv_save -> {
                if (modeId.isNullOrBlank()) {
                    showToast("请选择样品")
                    return
                }
                doAdd("2")
            }
            R.id.tv_submit -> if (validate()) {
                // The camera opens only after validate passes. Its photo comes back under RC_FACE
                // for the face check.
                startActivityForResult(Intent(this, CameraXActivityNew::class.java).putExtra("isShowFrame", false), RC_FACE)
            }
        }
    }

    /**
     * Values are trimmed, so a field holding only spaces counts as empty.
     */
    private fun text(viewId: Int) = findViewById<TextView>(viewId).text.toString().trim()

    /**
     * Only entries with an id count. For example, a list whose entries all lack an id fails.
     */
    private fun hasFile(adapter: List<UploadFileEntity>) = adapter.any { !it.id.isNullOrBlank() }

    private fun validate(): Boolean {
        // The first failing rule wins. Text fields are checked before files, and files in the
        // order self, tag, process photos, video, so only one message shows at a time.
        val message = when {
            modeId.isNullOrBlank() -> "请选择样品"
            text(R.id.tv_version).isEmpty() -> "请选择批次"
            text(R.id.edit_code).isEmpty() -> "请输入样品编号"
            typePartId.isNullOrBlank() -> "请选择检测部位"
            text(R.id.tv_seeName).isEmpty() -> "请选择见证人"
            text(R.id.edit_theSampleNumber).isEmpty() -> "请输入样品数量"
            !hasFile(selfPhotoAdapter.listData) -> "请上传本人照片"
            !hasFile(tagPhotoAdapter.listData) -> "请上传标识照片"
            !hasFile(photoPhotoAdapter.listData) -> "请上传取样过程照片"
            !hasFile(videoPhotoAdapter.listData) -> "请上传取样过程视频"
            else -> null
        }
        message?.let { showToast(it) }
        // true only when every rule passed and no toast was shown.
        return message == null
    }

    private fun params(addType: String): Array<Pair<String, Any?>> {
        // Files are written list by list in the fixed order 90, 120, 160, 130, and entries without
        // an id are dropped. For example, two process photos and one video give three entries.
        val files = JSONArray()
        listOf(photoPhotoAdapter.listData to "FILE_90", videoPhotoAdapter.listData to "FILE_120",
            selfPhotoAdapter.listData to "FILE_160", tagPhotoAdapter.listData to "FILE_130").forEach { (list, type) ->
            list.filter { !it.id.isNullOrBlank() }.forEach {
                files.put(JSONObject().put("id", it.id).put("type", type))
            }
        }
        // id is null for a new check. jsonData is collected from the form views that addFormView
        // built. The batch is sent as reportVersion.
        return arrayOf(
            "id" to id, "projectId" to Constant.currentProjectId, "addType" to addType, "modeType" to modeType,
            "modeId" to modeId, "modeName" to text(R.id.tv_modeName), "produceSpec" to text(R.id.tv_produceSpec),
            "sampleId" to sample?.id, "produceName" to sample?.produceName, "produceUnit" to sample?.produceUnit,
            "standards" to sample?.standards, "reportVersion" to text(R.id.tv_version), "code" to text(R.id.edit_code),
            "typePartId" to typePartId, "typePartName" to text(R.id.tv_typePartName), "seeId" to seeId,
            "seeName" to text(R.id.tv_seeName), "seePhone" to text(R.id.tv_seePhone),
            "theSampleNumber" to text(R.id.edit_theSampleNumber), "reportHopeDate" to text(R.id.tv_reportHopeDate),
            "checkRemark" to text(R.id.edit_checkRemark),
            "jsonData" to MonitorViewHelper.getMonitorJsonData(findViewById(R.id.form_container)).toString(),
            "fileLists" to files
        )
    }

    /** addType "2" keeps the check as a draft; "1" submits it (as an update for a pending edit). */
    fun doAdd(addType: String) {
        // "2" is always a draft, whatever the id. Otherwise an existing non-draft check is
        // updated. For example, id "abc" with isSave false goes to UpdateCheck, while isSave true
        // or no id goes to AddCheck.
        val (api, listener) = when {
            addType == "2" -> Api.AddSaveCheck to AddSaveCheckListener(this)
            !id.isNullOrBlank() && !isSave -> Api.UpdateCheck to UpdateCheckListener(this)
            else -> Api.AddCheck to FinishOnResultListener(this)
        }
        LoadData<Any>(api, this).apply { _setOnLoadingListener(listener) }._refreshData(*params(addType))
    }

    /** Sends the re-taken sample of a check whose sample has to be sent again (补样). */
    fun doSupp() {
        // Sent with addType "1", the same as a submit, but to CheckPatch.
        LoadData<Any>(Api.CheckPatch, this).apply {
            _setOnLoadingListener(CheckPatchListener(this@MonitorCheckAppendActivity))
        }._refreshData(*params("1"))
    }

    /** Sends the new sample of a check whose sample was changed (换样). */
    fun doChange() {
        // Sent with addType "1" as well, but to CheckChange.
        LoadData<Any>(Api.CheckChange, this).apply {
            _setOnLoadingListener(CheckChangeListener(this@MonitorCheckAppendActivity))
        }._refreshData(*params("1"))
    }

    private fun checkFace(path: String) {
        // modeType "2" selects FaceSuppListener and "3" selects FaceChangeListener. Anything else,
        // including null, selects FaceAddListener.
        val listener: SimpleProgressRequestListener<FaceResult> = when (modeType) {
            "2" -> FaceSuppListener(this)
            "3" -> FaceChangeListener(this)
            else -> FaceAddListener(this)
        }
        // Only the photo file is posted. The form itself is sent later by whichever listener was
        // chosen.
        LoadData<FaceResult>(Api.Face, this).apply { _setOnLoadingListener(listener) }._refreshData("file" to path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every non-OK result is dropped here, including a cancelled camera, picker or media
        // selection.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            RC_SCAN -> findViewById<EditText>(R.id.edit_code).setText(data?.getStringExtra("scanResult"))
            RC_SAMPLE -> {
                // A missing "data" extra gives a null from Gson, and then nothing changes.
                val item = Gson().fromJson(data?.getStringExtra("data"), SampleEntity.Item::class.java) ?: return
                sample = item
                modeId = item.modeId
                findViewById<TextView>(R.id.tv_modeName).text = item.modeName
                findViewById<TextView>(R.id.tv_produceSpec).text = item.produceSpec
                // The batch text is cleared because it belonged to the previous sample, and the
                // detection form is reloaded for the new one.
                findViewById<TextView>(R.id.tv_version).text = ""
                LoadData<Any>(Api.Form, this).apply {
                    _setOnLoadingListener(FetchFormBySampleIdListener(this@MonitorCheckAppendActivity))
                }._refreshData("sampleId" to item.id, "modeId" to item.modeId)
            }
            RC_PART -> {
                typePartId = data?.getStringExtra("id")
                findViewById<TextView>(R.id.tv_typePartName).text = data?.getStringExtra("name")
            }
            RC_SEE -> {
                seeId = data?.getStringExtra("id")
                findViewById<TextView>(R.id.tv_seeName).text = data?.getStringExtra("name")
                findViewById<TextView>(R.id.tv_seePhone).text = data?.getStringExtra("data")
            }
            // With no file path nothing happens: no face check runs and no message is shown.
            RC_FACE -> data?.getStringExtra("filePath")?.let { checkFace(it) }
            // The four media codes hand their results to a callback that receives this activity.
            RC_PHOTO -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, PhotoSelectCallback(this))
            RC_VIDEO -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, VideoSelectCallback(this))
            RC_SELF -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, SelfPhotoSelectCallback(this))
            RC_TAG -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, TagPhotoSelectCallback(this))
        }
    }
}
