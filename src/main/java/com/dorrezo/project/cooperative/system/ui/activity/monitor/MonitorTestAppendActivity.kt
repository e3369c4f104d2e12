/*
 * Shows a form for one record, with fields such as code, design value, diameter and steel grades,
 * and submits it through one of two requests, chosen by whether an "id" extra was passed. onCreate
 * reads that id, wires the click handlers in initView, then calls initRequest. initRequest builds
 * the submit loader and starts one load: the project's trial info for a new record, or the saved
 * record, passed to initData, for an edit. onClick starts picker screens with request codes 22, 33
 * and 44, and onActivityResult handles what they return. The submit branch of onClick checks
 * fields in order and sends them, and a completed submit shows the server message, sets RESULT_OK
 * and finishes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.TestInfoEntity
import com.dorrezo.project.cooperative.system.bean.monitor.TrialInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.ObjectAttr
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import com.zhusx.core.widget.view._TextView
import org.jetbrains.anko.startActivityForResult

/**
 * Serves as its own click listener for every tappable view, so all taps land in onClick and are
 * switched by view id.
 */
class MonitorTestAppendActivity : BaseBaseActivity(), View.OnClickListener {

    /**
     * Assigned in initRequest to either the add loader or the update loader before onCreate
     * returns. The submit tap in onClick therefore always finds it set.
     */
    private lateinit var submitData: LoadData<Any>
    /**
     * Read and written through the ObjectAttr delegate. In add mode the Trial response fills it.
     * Submit sends its unit and project fields, not the text of the header views, and in edit mode
     * nothing in this class assigns it.
     */
    private var currentTrial: TrialInfoEntity?
            by ObjectAttr(TrialInfoEntity::class.java)

    /**
     * Taken from the launching intent. Null selects add mode; any other value selects edit mode
     * and is sent as trialId on submit.
     */
    private var id: String? = null

    /**
     * Holds the id of the picked detection part, while the view shows only its name. It is set
     * from picker result 33 or by initData, and submit requires it to be non-blank.
     */
    private var detectionOfParts: String? = null
    /**
     * Holds the contact id that goes with the displayed name and phone. It is set from picker
     * result 44 or by initData, and submit requires it.
     */
    private var inspectionUnitPeople: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_test_append)
        // The safe call means that a missing extra or a missing intent both leave id null, which
        // keeps the screen in add mode.
        id = intent?.getStringExtra("id")

        // initView runs first, so the listeners and the edit-mode disabling are in place before
        // any response arrives to fill the views.
        initView()
        initRequest()
    }

    /**
     * Splits on id. Both branches build submitData with the same finish-on-complete handler but a
     * different endpoint, then start one load whose response fills the header views.
     */
    private fun initRequest() {
        if (id == null) {
            submitData = LoadData<Any>(Api.AddTrial, this).apply {
                _setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this@MonitorTestAppendActivity) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                        showToast(result.message)
                        // RESULT_OK lets the calling screen know a record was added before this
                        // one closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
            }

            // Fetches the current project's trial info. The response replaces currentTrial even
            // when its data is null, and only non-null data is copied into the seven header views.
            LoadData<TrialInfoEntity>(Api.Trial, this).apply {
                _setOnLoadingListener(object : SimpleRequestListener<TrialInfoEntity>() {
                    override fun onLoadComplete(api: Api, request: HttpRequest, result: IHttpResult<TrialInfoEntity>) {
                        currentTrial = result.data
                        result.data?.let { data ->
                            findViewById<TextView>(R.id.tv_entrustUnit).text = data.trialCodeName
                            findViewById<TextView>(R.id.tv_buildUnit).text = data.buildUnit
                            findViewById<TextView>(R.id.tv_constructionUnit).text = data.constructionUnit
                            findViewById<TextView>(R.id.tv_designUnit).text = data.designUnit
                            findViewById<TextView>(R.id.tv_inspectionUnit).text = data.inspectionUnit
                            findViewById<TextView>(R.id.tv_projectName).text = data.projectName
                            findViewById<TextView>(R.id.tv_supervisionUnit).text = data.supervisionUnit
                        }
                    }
                })
            }._refreshData(
                    "projectId" to Constant.currentProjectId
            )
        } else {
            submitData = LoadData<Any>(Api.UpdateTrial, this).apply {
                _setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this@MonitorTestAppendActivity) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                        showToast(result.message)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
            }
            // Loads the saved record by id, with the loading listener bound to layout_content, and
            // hands the response to initData.
            LoadData<TestInfoEntity>(Api.TrialInfo, this).apply {
                _setOnLoadingListener(object : SimpleLoadingRequestListener<TestInfoEntity>(findViewById(R.id.layout_content), this) {
                    override fun __onComplete(request: HttpRequest, result: IHttpResult<TestInfoEntity>) {
                        initData(result.data)
                    }
                })
            }._refreshData(
                    "id" to id
            )
        }


    }

    /**
     * Fills every form field from a saved record. It also restores the two ids that submit needs,
     * because the views show only the matching names.
     */
    internal fun initData(data: TestInfoEntity) {
        findViewById<TextView>(R.id.tv_entrustUnit).text = data.entrustUnit
        findViewById<TextView>(R.id.tv_buildUnit).text = data.buildUnit
        findViewById<TextView>(R.id.tv_constructionUnit).text = data.constructionUnit
        findViewById<TextView>(R.id.tv_designUnit).text = data.designUnit
        findViewById<TextView>(R.id.tv_inspectionUnit).text = data.inspectionUnit
        findViewById<TextView>(R.id.tv_projectName).text = data.projectName
        findViewById<TextView>(R.id.tv_supervisionUnit).text = data.supervisionUnit
        findViewById<EditText>(R.id.edit_code).setText(data.code)
        findViewById<EditText>(R.id.edit_designValue).setText(data.designValue)
        findViewById<EditText>(R.id.edit_diameter).setText(data.diameter)
        findViewById<EditText>(R.id.edit_steelGrades).setText(data.steelGrades)
        findViewById<TextView>(R.id.tv_detectionOfParts).text = data.detectionOfPartsName
        detectionOfParts = data.detectionOfParts
        findViewById<EditText>(R.id.edit_testParameters).setText(data.testParameters)
        findViewById<TextView>(R.id.tv_expectedTestTime).text = data.expectedTestTime
        // Picks the execution standard by comparing the saved text with the labels of options 1
        // and 2. Any other value selects option 3 and puts the text into the free-text field; this
        // includes a null standard, which becomes an empty string, unless a label is itself empty.
        // performClick goes through onClick, so the same exclusive selection applies. Example: a
        // saved value equal to option 2's label selects option 2 and leaves the free-text field
        // disabled.
        val standard = data.executionStandard ?: ""
        if (standard == findViewById<_TextView>(R.id.tv_executionStandard1).text.toString()) {
            findViewById<_TextView>(R.id.tv_executionStandard1).performClick()
        } else if (standard == findViewById<_TextView>(R.id.tv_executionStandard2).text.toString()) {
            findViewById<_TextView>(R.id.tv_executionStandard2).performClick()
        } else {
            findViewById<_TextView>(R.id.tv_executionStandard3).performClick()
            findViewById<EditText>(R.id.edit_executionStandard).setText(data.executionStandard)
        }
        inspectionUnitPeople = data.inspectionUnitPeople
        findViewById<TextView>(R.id.tv_inspectionUnitPeople).text = data.inspectionUnitPeopleName
        findViewById<TextView>(R.id.tv_inspectionUnitTel).text = data.inspectionUnitTel
    }

    /**
     * Registers onClick for each tappable view. In add mode it pre-fills the header from whatever
     * currentTrial holds at this moment, before the Trial request started next has answered. In
     * edit mode the code field and the scan button are disabled, so the saved code cannot be
     * changed on this screen.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_inspectionUnitPeople).run {
            setOnClickListener(this@MonitorTestAppendActivity)
        }
        findViewById<TextView>(R.id.tv_expectedTestTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_detectionOfParts).setOnClickListener(this)
        findViewById<_TextView>(R.id.tv_executionStandard1).setOnClickListener(this)
        findViewById<_TextView>(R.id.tv_executionStandard2).setOnClickListener(this)
        findViewById<_TextView>(R.id.tv_executionStandard3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)

        if (id == null) {
            currentTrial?.let {
                findViewById<TextView>(R.id.tv_entrustUnit).text = it.trialCodeName
                findViewById<TextView>(R.id.tv_buildUnit).text = it.buildUnit
                findViewById<TextView>(R.id.tv_constructionUnit).text = it.constructionUnit
                findViewById<TextView>(R.id.tv_designUnit).text = it.designUnit
                findViewById<TextView>(R.id.tv_inspectionUnit).text = it.inspectionUnit
                findViewById<TextView>(R.id.tv_projectName).text = it.projectName
                findViewById<TextView>(R.id.tv_supervisionUnit).text = it.supervisionUnit
            }
        } else {
            findViewById<EditText>(R.id.edit_code).run {
                isEnabled = false
            }
            findViewById<ImageView>(R.id.iv_scan).run {
                isEnabled = false
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Request codes 22, 33 and 44 must match the branches in onActivityResult.
            // SelectItemActivity gets type 0 for detection parts and type 4 for contacts.
            R.id.iv_scan -> startActivityForResult<ScanActivity>(22)
            R.id.tv_detectionOfParts -> startActivityForResult<SelectItemActivity>(
                    33, "type" to 0)
            // The date picked in showSelectDate is written straight into the view, and submit
            // later reads it back from the view's text.
            R.id.tv_expectedTestTime -> {
                showSelectDate {
                    findViewById<TextView>(R.id.tv_expectedTestTime).run {
                        text = it
                    }
                }
            }
            // The three standard options act as a radio group. Tapping the option already selected
            // returns with no change; any other tap selects that option alone, and only option 3
            // enables the free-text field. No handler clears all three, so once one is chosen,
            // submit never reaches its no-selection branch.
            R.id.tv_executionStandard1 -> {
                if (findViewById<_TextView>(R.id.tv_executionStandard1).isSelected) {
                    return
                }
                findViewById<_TextView>(R.id.tv_executionStandard1).isSelected = true
                findViewById<_TextView>(R.id.tv_executionStandard2).isSelected = false
                findViewById<_TextView>(R.id.tv_executionStandard3).isSelected = false
                findViewById<EditText>(R.id.edit_executionStandard).isEnabled = false
            }
            R.id.tv_executionStandard2 -> {
                if (findViewById<_TextView>(R.id.tv_executionStandard2).isSelected) {
                    return
                }
                findViewById<_TextView>(R.id.tv_executionStandard1).isSelected = false
                findViewById<_TextView>(R.id.tv_executionStandard2).isSelected = true
                findViewById<_TextView>(R.id.tv_executionStandard3).isSelected = false
                findViewById<EditText>(R.id.edit_executionStandard).isEnabled = false
            }
            R.id.tv_executionStandard3 -> {
                if (findViewById<_TextView>(R.id.tv_executionStandard3).isSelected) {
                    return
                }
                findViewById<_TextView>(R.id.tv_executionStandard1).isSelected = false
                findViewById<_TextView>(R.id.tv_executionStandard2).isSelected = false
                findViewById<_TextView>(R.id.tv_executionStandard3).isSelected = true
                findViewById<EditText>(R.id.edit_executionStandard).isEnabled = true
            }
            R.id.tv_inspectionUnitPeople -> startActivityForResult<SelectItemActivity>(44,
                    "type" to 4)
            // Checks the fields in the order shown. The first blank one shows its own message and
            // returns without sending anything. detectionOfParts and inspectionUnitPeople are
            // checked by their stored ids, not by the names on screen, and the phone is not
            // checked at all.
            R.id.tv_submit -> {
                val code = findViewById<EditText>(R.id.edit_code).text.toString()
                if (code.isBlank()) {
                    showToast("请输入委托编号")
                    return
                }
                val designValue = findViewById<EditText>(R.id.edit_designValue).text.toString()
                if (designValue.isBlank()) {
                    showToast("请输入设计值")
                    return
                }
                val diameter = findViewById<EditText>(R.id.edit_diameter).text.toString()
                if (diameter.isBlank()) {
                    showToast("请输入公称直径")
                    return
                }
                val steelGrades = findViewById<EditText>(R.id.edit_steelGrades).text.toString()
                if (steelGrades.isBlank()) {
                    showToast("请输入钢筋编号")
                    return
                }
                if (detectionOfParts.isNullOrBlank()) {
                    showToast("请选择检测部位")
                    return
                }
                val testParameters = findViewById<EditText>(R.id.edit_testParameters).text.toString()
                if (testParameters.isBlank()) {
                    showToast("请输入委托检测参数")
                    return
                }
                val expectedTestTime =
                        findViewById<TextView>(R.id.tv_expectedTestTime).text.toString()
                if (expectedTestTime.isBlank()) {
                    showToast("请选择期望检测日期")
                    return
                }
                // Options 1 and 2 send their label text. Option 3 sends the free-text field, which
                // can be blank because nothing checks it.
                val executionStandard =
                        if (findViewById<_TextView>(R.id.tv_executionStandard1).isSelected) {
                            findViewById<_TextView>(R.id.tv_executionStandard1).text.toString()
                        } else if (findViewById<_TextView>(R.id.tv_executionStandard2).isSelected) {
                            findViewById<_TextView>(R.id.tv_executionStandard2).text.toString()
                        } else if (findViewById<_TextView>(R.id.tv_executionStandard3).isSelected) {
                            findViewById<EditText>(R.id.edit_executionStandard).text.toString()
                        } else {
                            showToast("请选择执行标准")
                            return
                        }
                if (inspectionUnitPeople.isNullOrBlank()) {
                    showToast("请选择联系人")
                    return
                }
                val inspectionUnitTel =
                        findViewById<TextView>(R.id.tv_inspectionUnitTel).text.toString()
                // trialId is null in add mode. The unit and project values come from currentTrial
                // rather than the views, so they are null whenever it is empty.
                submitData._refreshData(
                        "trialId" to id,
                        "projectId" to Constant.currentProjectId,
                        "code" to code,
                        "entrustUnit" to currentTrial?.trialCodeName,
                        "projectName" to currentTrial?.projectName,
                        "buildUnit" to currentTrial?.buildUnit,
                        "constructionUnit" to currentTrial?.constructionUnit,
                        "designUnit" to currentTrial?.designUnit,
                        "supervisionUnit" to currentTrial?.supervisionUnit,
                        "inspectionUnit" to currentTrial?.inspectionUnit,
                        "designValue" to designValue,
                        "diameter" to diameter,
                        "steelGrades" to steelGrades,
                        "detectionOfParts" to detectionOfParts,
                        "executionStandard" to executionStandard,
                        "testParameters" to testParameters,
                        "expectedTestTime" to expectedTestTime,
                        "inspectionUnitPeople" to inspectionUnitPeople,
                        "inspectionUnitTel" to inspectionUnitTel
                )
            }
        }
    }

    /**
     * Acts only on RESULT_OK returns, so a cancelled picker leaves the earlier value and id as
     * they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // For code 22, the scanned text replaces the code field.
                22 -> findViewById<EditText>(R.id.edit_code).run {
                    setText(
                            data?.getStringExtra("scanResult")
                    )
                }
                // For code 33, both the shown name and the stored id come from the same result, so
                // they stay paired.
                33 -> {
                    findViewById<TextView>(R.id.tv_detectionOfParts).run {
                        text = data?.getStringExtra("name")
                    }
                    detectionOfParts = data?.getStringExtra("id")
                }
                // Code 44 also carries the contact's phone under "data". It is shown in the phone
                // view and later sent as inspectionUnitTel.
                44 -> {
                    findViewById<TextView>(R.id.tv_inspectionUnitPeople).run {
                        text = data?.getStringExtra("name")
                    }
                    inspectionUnitPeople = data?.getStringExtra("id")
                    findViewById<TextView>(R.id.tv_inspectionUnitTel).run {
                        text = data?.getStringExtra("data")
                    }
                }
            }
        }
    }
}
