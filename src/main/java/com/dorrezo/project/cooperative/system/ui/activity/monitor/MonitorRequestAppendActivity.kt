/*
 * A form screen that creates a new material inspection record, or edits an existing one when an
 * "id" extra is present. onCreate builds the views and the three upload adapters, then initRequest
 * sets up the loaders. In edit mode the record is fetched and put into the fields by initData; in
 * add mode the project's role users are fetched to prefill the personnel names. onClick opens the
 * pickers and validates the form before submitting, and onActivityResult stores the chosen people
 * and adds uploaded files. submitData sends everything to an endpoint chosen by the mode.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.CityEntity
import com.dorrezo.project.cooperative.system.bean.monitor.MaterialEntity
import com.dorrezo.project.cooperative.system.bean.monitor.RequestInfoEntity
import com.dorrezo.project.cooperative.system.bean.monitor.RoleUserInfoEntity
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.ObjectAttr
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.CitiesInfo
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import org.jetbrains.anko.startActivityForResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 进场检验及备案检验提交
 */
class MonitorRequestAppendActivity : BaseBaseActivity(), View.OnClickListener {
    /**
     * A null or blank value means add mode. It also decides the submit endpoint in initRequest and
     * is sent as the "id" field.
     */
    private var reportId: String? = null //报表id，如果是修改则页面带有此参数

    /**
     * The one detection person sent in detectionPersonnelIds. It is filled from the monitor role,
     * from the edited record, or from the request 111 result, and submit stops while it is blank.
     */
    private var detectionPersonnelId: String? = null
    /**
     * The other people for the record. It stays null when none were loaded or picked, and an empty
     * otherPersonnelIds array is then sent.
     */
    private var othersPerson: List<RequestInfoEntity.IdsName>? = null

    /**
     * Loader for the project's materials; every completed load opens a picker over the results.
     */
    private lateinit var materialData: LoadData<List<MaterialEntity>>
    /**
     * Id of the chosen material, set by the material picker or by the edited record and sent as
     * modeId. Submit checks only the shown name, not this id.
     */
    private var modeId: String? = null

    /**
     * Loader for the origin tree; its result feeds initCitySelect.
     */
    private lateinit var cityData: LoadData<List<CityEntity>>
    /**
     * initRequest assigns this before it attaches the listener: UpdateRecord in edit mode,
     * AddRecord otherwise. Reading it before that assignment would throw, because it is lateinit.
     */
    private lateinit var submitData: LoadData<String>

    /**
     * The current project's role users, read and written through the ObjectAttr delegate.
     */
    private var currentRoleUser: RoleUserInfoEntity? by ObjectAttr(RoleUserInfoEntity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_request_append)

        reportId = intent?.getStringExtra("id")

        // initView must run first. It assigns the lateinit adapters that initData fills once the
        // edit request completes.
        initView()
        initRequest()
        Tools.startLocation()
    }

    /**
     * The material and city loaders fetch only when their field is tapped. The loader for the
     * current mode fetches right away. The submit loader is shared, and both branches give it its
     * endpoint before the listener below is attached.
     */
    private fun initRequest() {
        materialData = LoadData(Api.MaterialList, this)
        materialData._setOnLoadingListener(object : SimpleProgressRequestListener<List<MaterialEntity>>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<List<MaterialEntity>>) {
                // 选择材料
                val listData = ArrayList<String>()
                // The labels are built in the same order as result.data, so the index the picker
                // returns maps straight back to a material.
                result.data.forEach {
                    // Each label is name(spec); for example, a material "A" with spec "B" shows as
                    // "A(B)".
                    listData.add("${it.modeName}(${it.produceSpec})")
                }
                Tools.showSelectItem(this@MonitorRequestAppendActivity, listData) {
                    // it is the picked index into result.data. The chosen material sets modeId and
                    // fills both the name and spec fields.
                    val model = result.data[it]
                    modeId = model.modeId
                    findViewById<TextView>(R.id.tv_modeName).text = model.modeName
                    findViewById<TextView>(R.id.tv_produceSpec).text = model.produceSpec
                }
            }
        })
        cityData = LoadData(Api.City, this)
        cityData._setOnLoadingListener(object : SimpleProgressRequestListener<List<CityEntity>>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<List<CityEntity>>) {
                // Each load passes the full tree to initCitySelect. The picker is built only on
                // the first call, so later data is ignored.
                initCitySelect(result.data)
            }
        })
        if (!reportId.isNullOrBlank()) {
            // 编辑
            submitData = LoadData(Api.UpdateRecord, this) //编辑时接口
            // Edit mode loads the stored record by reportId and hands it to initData.
            val data = LoadData<RequestInfoEntity>(Api.RequestInfo, this)
            val layout = findViewById<LinearLayout>(R.id.layout_content)
            // The loading state is tied to layout_content.
            data._setOnLoadingListener(object : SimpleLoadingRequestListener<RequestInfoEntity>(layout, data) {
                override fun __onComplete(request: HttpRequest, result: IHttpResult<RequestInfoEntity>) {
                    initData(result.data)
                }
            })
            data._refreshData("reportId" to reportId)
        } else {
            // 添加接口
            submitData = LoadData(Api.AddRecord, this)
            // Add mode loads the role users for Constant.currentProjectId to prefill the personnel
            // fields.
            val data = LoadData<RoleUserInfoEntity>(Api.RoleInfo, this)
            data._setOnLoadingListener(object : SimpleRequestListener<RoleUserInfoEntity>() {
                override fun onLoadComplete(api: Api, request: HttpRequest, result: IHttpResult<RoleUserInfoEntity>) {
                    currentRoleUser = result.data
                    initRoleData()
                }

                // On error currentRoleUser is not reassigned, so the names are filled from
                // whatever the delegated property already returns.
                override fun onLoadError(api: Api, request: HttpRequest, result: IHttpResult<RoleUserInfoEntity>?, isNetError: Boolean, errorMsg: String) {
                    initRoleData()
                }

                /**
                 * 角色相关数据
                 */
                private fun initRoleData() {
                    // Each role is optional, and a missing one leaves its field unchanged. Only
                    // the monitor role also sets detectionPersonnelId, taking it from
                    // companyUserId.
                    currentRoleUser?.let {
                        it.deputy?.let {
                            findViewById<TextView>(R.id.tv_deputy).text = it.userName
                        }
                        it.manager?.let {
                            // 经理
                            findViewById<TextView>(R.id.tv_manager).text = it.userName
                        }
                        it.monitor?.let {
                            // 检测人员
                            findViewById<TextView>(R.id.tv_monitor).text = it.userName
                            detectionPersonnelId = it.companyUserId
                        }
                        it.supervision?.let {
                            // 总监
                            findViewById<TextView>(R.id.tv_supervision).text = it.userName
                        }
                        it.technical?.let {
                            // 技术负责人
                            findViewById<TextView>(R.id.tv_technical).text = it.userName
                        }
                    }
                }
            })
            // The project id comes from Constant.currentProjectId, the same value sent with the
            // submit.
            data._refreshData("projectId" to Constant.currentProjectId)
        }
        // In both modes, success shows the server message, returns RESULT_OK to the caller and
        // closes the screen.
        submitData._setOnLoadingListener(object : SimpleProgressRequestListener<String>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<String>) {
                showToast(result.message)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * 加载需要编辑的数据
     */
    fun initData(data: RequestInfoEntity) {
        findViewById<TextView>(R.id.tv_reportDate).text = data.reportDate
        findViewById<EditText>(R.id.edit_checkAuditing).setText(data.checkAuditing)
        findViewById<EditText>(R.id.edit_checkAuditingId).setText(data.checkAuditingId)
        findViewById<EditText>(R.id.edit_enterAuditing).setText(data.enterAuditing)
        findViewById<EditText>(R.id.edit_enterAuditingId).setText(data.enterAuditingId)
        findViewById<TextView>(R.id.tv_modeName).text = data.modeName
        // modeId must follow the shown material name, so that resubmitting without picking again
        // keeps the stored material id.
        modeId = data.modeId
        findViewById<EditText>(R.id.edit_produceUnit).setText(data.produceUnit)
        findViewById<TextView>(R.id.tv_produceArea).text = data.produceArea
        findViewById<TextView>(R.id.tv_produceDate).text = data.produceDate
        findViewById<TextView>(R.id.tv_deputy).text = data.partyAiteSRepresentativesName
        // 监理
        findViewById<TextView>(R.id.tv_supervision).text = data.majordomoPersonnelsName
        // 经理
        findViewById<TextView>(R.id.tv_manager).text = data.projectManagersName
        // 技术负责人
        findViewById<TextView>(R.id.tv_technical).text = data.technicalDirectorsName

        findViewById<EditText>(R.id.edit_produceName).setText(data.produceName)
        findViewById<EditText>(R.id.edit_standards).setText(data.standards)
        findViewById<EditText>(R.id.edit_produceNumber).setText(data.produceNumber)
        findViewById<TextView>(R.id.tv_produceSpec).text = data.produceSpec
        // Only the first detection person is used. If the list is null or empty, the id and name
        // keep their earlier values.
        data.detectionPersonnelIds?.firstOrNull()?.let {
            detectionPersonnelId = it.Id
            findViewById<TextView>(R.id.tv_monitor).text = it.userName
        }

        val listData = ArrayList<UploadFileEntity>()
        val reportList = ArrayList<UploadFileEntity>()
        val otherList = ArrayList<UploadFileEntity>()
        // Files are split by type into the three lists, and any other type is dropped. BASE_URL is
        // put before both path arguments; for example, a path "a.jpg" becomes BASE_URL + "a.jpg"
        // in both.
        data.filesMap.fileLists.forEach {
            when (it.type.orEmpty()) {
                "FILE_80" -> listData.add(UploadFileEntity(it.id, HttpMethod.BASE_URL + it.path, HttpMethod.BASE_URL + it.path))
                "FILE_30" -> reportList.add(UploadFileEntity(it.id, HttpMethod.BASE_URL + it.path, HttpMethod.BASE_URL + it.path))
                "FILE_10" -> otherList.add(UploadFileEntity(it.id, HttpMethod.BASE_URL + it.path, HttpMethod.BASE_URL + it.path))
            }
        }
        // Each list is inserted at index 0 of its adapter. FILE_80, FILE_30 and FILE_10 are tagged
        // with the same types again when submitting.
        adapter._addItemToUpdate(0, listData)
        reportAdapter._addItemToUpdate(0, reportList)
        otherAdapter._addItemToUpdate(0, otherList)


        // The names are joined by commas, so people A and B show as "A,B". The ids stay in
        // othersPerson for submission.
        findViewById<TextView>(R.id.tv_others).text = data.otherPersonnelIds.joinToString(",") { it.userName }
        othersPerson = data.otherPersonnelIds
    }

    /**
     * Makes this activity the click handler for the tappable fields and puts the current year into
     * both auditing fields. It also creates the three upload adapters and limits what can be typed
     * as the quantity.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_reportDate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_produceDate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_technical).setOnClickListener(this)


        // The two person buttons launch pickers whose results come back with codes 111 and 222.
        findViewById<ImageView>(R.id.iv_addMonitor).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_addOthers).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_modeName).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_produceArea).setOnClickListener(this)

        // 设置默认年份
        findViewById<EditText>(R.id.edit_checkAuditing).setText(Calendar.getInstance().get(Calendar.YEAR).toString())
        findViewById<EditText>(R.id.edit_enterAuditing).setText(Calendar.getInstance().get(Calendar.YEAR).toString())

        // 添加图片
        adapter = UploadPhotoAdapter(this, 33)
        // The numbers given to the adapters here (33, and 44 and 55 below) equal the request codes
        // that onActivityResult matches. That match sends uploads to adapter, reportAdapter and
        // otherAdapter, so each pair must stay in step.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter = adapter

        reportAdapter = UploadPhotoAdapter(this, 44)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewReport).adapter = reportAdapter

        otherAdapter = UploadPhotoAdapter(this, 55)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewOther).adapter = otherAdapter

        //数量输入框类型为最高10位整数或8位小数
        findViewById<EditText>(R.id.edit_produceNumber).filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    val temp = dest.toString()
                    // A "." typed into an empty field becomes "0."; in a non-empty field it is
                    // accepted as typed. Returning null keeps the input, and returning "" discards
                    // it.
                    return@InputFilter if ("." == source) {
                        if (!temp.isEmpty())
                            null
                        else
                            "0."
                    } else {
                        val position = temp.indexOf(".")
                        // With no dot yet, the field may hold at most 10 characters. An empty
                        // field takes any input; 9 existing digits plus "12" gives 11, so it is
                        // rejected.
                        if (position == -1) {
                            if (temp.isEmpty())
                                return@InputFilter source
                            val leng = source.length
                            if (10 != -1 && leng + temp.length > 10)
                                ""
                            else
                                null
                        } else {
                            // With the cursor after the dot, at most 8 digits may follow it. For
                            // example, "1.2345678" has 7, so one more digit (8) is accepted and a
                            // ninth is rejected.
                            if (dstart > position) {
                                val num = temp.length - position - 1
                                if (8 != -1 && num + source.length > 8)
                                    ""
                                else
                                    null
                            } else {
                                // With the cursor before the dot, only the dot's index plus the
                                // new text is checked. A dot at index 3 plus one digit gives 4,
                                // which is within 10.
                                val num = position + source.length
                                if (10 != -1 && num > 10)
                                    ""
                                else
                                    null
                            }
                        }
                    }

                })

    }

    private lateinit var adapter: UploadPhotoAdapter
    private lateinit var reportAdapter: UploadPhotoAdapter
    private lateinit var otherAdapter: UploadPhotoAdapter

    /**
     * Built on the first call to initCitySelect and reused on every later call.
     */
    private var pvCustomOptions: OptionsPickerView<CitiesInfo>? = null

    /**
     * 材料产地选择
     */
    fun initCitySelect(data: List<CityEntity>) {
        if (pvCustomOptions == null) {
            // 三级联动效果
            val options1Items = ArrayList<CitiesInfo>()
            val options2Items: ArrayList<List<CitiesInfo>> = ArrayList()
            val options3Items: ArrayList<List<List<CitiesInfo>>> = ArrayList()
            var thirdList: ArrayList<List<CitiesInfo>>
            // Builds three parallel lists, so index i picks a top entry, [i][j] its child and
            // [i][j][k] the grandchild. This matches the three wheels passed to setPicker.
            data.forEach {
                var secondList = it.children
                thirdList = ArrayList()
                val secondItem = ArrayList<CitiesInfo>()
                secondList.forEach {
                    secondItem.add(CitiesInfo(it.id, it.cityName))
                    val thirdItem = ArrayList<CitiesInfo>()
                    it.children.forEach {
                        thirdItem.add(CitiesInfo(it.id, it.cityName))
                    }
                    thirdList.add(thirdItem)
                }
                options1Items.add(CitiesInfo(it.id, it.cityName))
                options2Items.add(secondItem)
                options3Items.add(thirdList)
            }
            //条件选择器初始化
            pvCustomOptions = OptionsPickerBuilder(this@MonitorRequestAppendActivity) { options1, option2, options3, _ ->
                //返回的分别是三个级别的选中位置
                val tx = options1Items[options1].cityName +
                        options2Items[options1][option2].cityName +
                        options3Items[options1][option2][options3].cityName
                // The three picked names are joined with no separator; levels "A", "B" and "C"
                // give "ABC". The field holds only this text, and no origin ids are kept.
                findViewById<TextView>(R.id.tv_produceArea).text = tx
            }.isDialog(false).setOutSideCancelable(false).setLineSpacingMultiplier(2f).build<CitiesInfo>()
                    .apply {
                        setPicker(options1Items, options2Items, options3Items) //三级选择器
                    }
        }
        pvCustomOptions?.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Request codes 111 and 222 are the ones handled in onActivityResult.
            R.id.iv_addMonitor -> {
                // 添加检测人员
                startActivityForResult<SelectItemActivity>(111, "type" to 2)
            }
            R.id.iv_addOthers -> {
                // 添加其它人员
                startActivityForResult<SelectPersonMoreActivity>(222, "from_part" to "cooperation_part",
                        "projectId" to Constant.currentProjectId)
            }
            R.id.tv_modeName -> {
                // Loads the materials for the current project; completion opens the material
                // picker.
                materialData._requestCache(*arrayOf( "projectId" to Constant.currentProjectId))
            }
            R.id.tv_produceArea -> {
                cityData._requestCache()
            }
            // Both date fields show the text that showSelectDate passes back.
            R.id.tv_reportDate -> showSelectDate {
                findViewById<TextView>(R.id.tv_reportDate).text = it
            }
            R.id.tv_produceDate -> showSelectDate {
                findViewById<TextView>(R.id.tv_produceDate).text = it
            }
            R.id.tv_submit -> {
                // The fields are checked in this order. The first blank one shows its message and
                // stops the submit, so nothing is sent until all of them pass.
                val reportDate = findViewById<TextView>(R.id.tv_reportDate).text.toString()
                if (reportDate.isBlank()) {
                    showToast("进场时间不能为空")
                    return
                }
                val checkAuditing = findViewById<EditText>(R.id.edit_checkAuditing).text.toString()
                if (checkAuditing.isBlank()) {
                    showToast("检验报审 监理不能为空")
                    return
                }
                val checkAuditingId = findViewById<EditText>(R.id.edit_checkAuditingId).text.toString()
                if (checkAuditingId.isBlank()) {
                    showToast("检验报审号不能为空")
                    return
                }
                val enterAuditing = findViewById<EditText>(R.id.edit_enterAuditing).text.toString()
                if (enterAuditing.isBlank()) {
                    showToast("进场报审 监理不能为空")
                    return
                }
                val enterAuditingId = findViewById<EditText>(R.id.edit_enterAuditingId).text.toString()
                if (enterAuditingId.isBlank()) {
                    showToast("进场报审号不能为空")
                    return
                }
                val modeName = findViewById<TextView>(R.id.tv_modeName).text.toString()
                if (modeName.isBlank()) {
                    showToast("材料名称不能为空")
                    return
                }

                val produceArea = findViewById<TextView>(R.id.tv_produceArea).text.toString()
                if (produceArea.isBlank()) {
                    showToast("材料产地不能为空")
                    return
                }
                val produceName = findViewById<EditText>(R.id.edit_produceName).text.toString()
                if (produceName.isBlank()) {
                    showToast("生成厂家不能为空")
                    return
                }
                val produceDate = findViewById<TextView>(R.id.tv_produceDate).text.toString()
                if (produceDate.isBlank()) {
                    showToast("生成日期不能为空")
                    return
                }
                val standards = findViewById<EditText>(R.id.edit_standards).text.toString()
                if (standards.isBlank()) {
                    showToast("执行标准不能为空")
                    return
                }
                val produceNumber = findViewById<EditText>(R.id.edit_produceNumber).text.toString()
                if (produceNumber.isBlank()) {
                    showToast("数量不能为空")
                    return
                }
                val produceUnit = findViewById<EditText>(R.id.edit_produceUnit).text.toString()
                if (produceUnit.isBlank()) {
                    showToast("单位不能为空")
                    return
                }
                // Collects every file with a non-null id from the three adapters, tagged with the
                // same types initData reads. Entries without an id are skipped.
                val jsonArray = JSONArray()
                var isHasCompanyFile = false
                adapter.listData.forEach {
                    if (it.id != null) {
                        jsonArray.put(JSONObject().apply {
                            put("id", it.id)
                            put("type", "FILE_80")
                        })
                        isHasCompanyFile = true
                    }
                }
                // At least one FILE_80 file and one FILE_30 file with an id are required; FILE_10
                // files are optional.
                if (!isHasCompanyFile) {
                    showToast("请上传材料合格证")
                    return
                }
                var isHasCompanyReportFile = false
                reportAdapter.listData.forEach {
                    if (it.id != null) {
                        jsonArray.put(JSONObject().apply {
                            put("id", it.id)
                            put("type", "FILE_30")
                        })
                        isHasCompanyReportFile = true
                    }
                }
                if (!isHasCompanyReportFile) {
                    showToast("请上传检验报告")
                    return
                }
                otherAdapter.listData.forEach {
                    if (it.id != null) {
                        jsonArray.put(JSONObject().apply {
                            put("id", it.id)
                            put("type", "FILE_10")
                        })
                    }
                }
                // This check runs after the file checks, so a missing file is reported before a
                // missing detection person.
                if (detectionPersonnelId.isNullOrBlank()) {
                    showToast("请选择检测人员")
                    return
                }
                // Sent as an array holding the one chosen id.
                val monitor = JSONArray()
                monitor.put(detectionPersonnelId)

                // An empty array when no other people were loaded or picked.
                val other = JSONArray()
                othersPerson?.forEach {
                    other.put(it.Id)
                }

                // In add mode reportId is null, so "id" goes out as null. produceSpec is read
                // without a check, so it may be empty.
                submitData._refreshData( "id" to reportId, "reportDate" to reportDate,
                        "checkAuditing" to checkAuditing,"checkAuditingId" to checkAuditingId,
                        "enterAuditing" to enterAuditing,"enterAuditingId" to enterAuditingId,
                        "modeName" to modeName,"modeId" to modeId,
                        "produceSpec" to findViewById<TextView>(R.id.tv_produceSpec).text.toString(),
                        "produceArea" to produceArea,"produceName" to produceName,
                        "produceDate" to produceDate,"standards" to standards,"produceNumber" to produceNumber,
                        "produceUnit" to produceUnit,
                        "projectId" to Constant.currentProjectId, "detectionPersonnelIds" to monitor,
                        "otherPersonnelIds" to other, "fileLists" to jsonArray)


            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored, so earlier values stay.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> {
                    findViewById<TextView>(R.id.tv_monitor).text = data?.getStringExtra("name")
                    // The picker returns "name" and "id" extras, and either one may be null.
                    detectionPersonnelId = data?.getStringExtra("id")
                }
                222 -> {
                    // Expects a serializable list of VisaCheckUserBean under "userBean". It is
                    // converted to IdsName entries that replace any earlier selection.
                    val list = data!!.getSerializableExtra("userBean") as List<VisaCheckUserBean>
                    findViewById<TextView>(R.id.tv_others).text = list.joinToString(",") { it.userName }
                    val listPerson = ArrayList<RequestInfoEntity.IdsName>(list.size)
                    list.forEach {
                        listPerson.add(RequestInfoEntity.IdsName(it.id, it.userName))
                    }
                    this.othersPerson = listPerson
                }
                // The picked media paths go to Tools.upload, and the returned entries are inserted
                // at index 0 of adapter. Errors are ignored, and a null path list is passed on as
                // an empty list.
                33 -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                    override fun onError(error: String?) {
                    }

                    override fun onSuccess(realPath: List<String>?, file: List<File>?, localMedia: List<LocalMedia>?) {
                        Tools.upload(this@MonitorRequestAppendActivity, realPath ?: emptyList()) {
                            adapter._addItemToUpdate(0, it)
                        }
                    }
                })
                // The same flow as code 33, but the uploads go to reportAdapter, which supplies
                // the FILE_30 entries on submit.
                44 -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                    override fun onError(error: String?) {
                    }

                    override fun onSuccess(realPath: List<String>?, file: List<File>?, localMedia: List<LocalMedia>?) {
                        Tools.upload(this@MonitorRequestAppendActivity, realPath ?: emptyList()) {
                            reportAdapter._addItemToUpdate(0, it)
                        }
                    }
                })
                // The same flow again for otherAdapter, which supplies the optional FILE_10
                // entries.
                55 -> MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                    override fun onError(error: String?) {
                    }

                    override fun onSuccess(realPath: List<String>?, file: List<File>?, localMedia: List<LocalMedia>?) {
                        Tools.upload(this@MonitorRequestAppendActivity, realPath ?: emptyList()) {
                            otherAdapter._addItemToUpdate(0, it)
                        }
                    }
                })
            }
        }
    }
}
