/*
 * Shows the details of one report, identified by the "id" extra, and lets the current role act on
 * it. onCreate wires the click listeners, then builds three LoadData requests and starts the
 * detail load. The detail result flows into initData, which fills the text views, splits attached
 * files into three photo lists, and shows or hides the audit, edit and leave-proof controls from
 * reportResult, modeStatus and Constant.currentRole. Clicks then fire either the audit request or
 * the leave-proof request. Both requests, like any return from the append screen under request
 * code 22, end with RESULT_OK and finish().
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

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.FileListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.RequestInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import java.io.File

import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.startActivityForResult
import org.json.JSONArray
import org.json.JSONObject

class MonitorRequestInfoActivity : BaseBaseActivity(), View.OnClickListener {
    /**
     * Report id read once in onCreate; it is sent as "reportId" for the detail load, as "id" for
     * audit and leave-proof submissions, and as the "id" extra to the append screen.
     */
    lateinit var id: String
    lateinit var loadData: LoadData<RequestInfoEntity>
    /**
     * Audit and leave-proof requests share the same completion path: toast the server message, set
     * RESULT_OK and close.
     */
    lateinit var auditData: LoadData<Void>
    lateinit var leaveProveData: LoadData<Void>

    /**
     * Only assigned in initData when modeStatus is "2" and the role is "10"; the submit button and
     * the photo upload callback both use it, so touching it on any other path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leaveProveAdapter: UploadPhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_request_info)
        // The !! makes a missing "id" extra fail immediately with a NullPointerException rather
        // than later in a request.
        id = intent.getStringExtra("id")!!
        // Listeners are attached before any data arrives; visibility of those buttons is decided
        // later in initData.
        initView()
        initRequest()
    }

    fun initRequest() {
        loadData = LoadData(Api.RequestInfo, this)
        loadData._setOnLoadingListener(object :
            SimpleLoadingRequestListener<RequestInfoEntity>(
                findViewById<View>(R.id.layout_content) as LinearLayout,
                loadData
            ) {

            override fun onLoadComplete(
                pApi: Api?,
                request: HttpRequest,
                result: IHttpResult<RequestInfoEntity>
            ) {
                // For role "10" on a report still at reportResult "0", the detail screen is
                // replaced by the append screen and the base onLoadComplete is skipped, so
                // whatever it would do with this result does not happen.
                if (Constant.currentRole == "10" && result.data.reportResult == "0") {
                    // Request code 22 is what onActivityResult uses to close this screen when the
                    // append screen returns.
                    startActivityForResult<MonitorRequestAppendActivity>(22, "id" to id)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else
                    super.onLoadComplete(pApi, request, result)
            }

            override fun __onComplete(
                request: HttpRequest,
                result: IHttpResult<RequestInfoEntity>
            ) {
                result.data.run {
                    initData(this)
                }
            }
        })
        // Starts the detail load; on success __onComplete passes the entity to initData.
        loadData._refreshData("reportId" to id)

        auditData = LoadData(Api.RequestAudit, this)
        auditData._setOnLoadingListener(object : SimpleProgressRequestListener<Void>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Void>) {
                showToast(result.message)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        leaveProveData = LoadData(Api.RequestAddLeaveProve, this)
        leaveProveData._setOnLoadingListener(object : SimpleProgressRequestListener<Void>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Void>) {
                showToast(result.message)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    fun initData(data: RequestInfoEntity) {
        findViewById<TextView>(R.id.tv_reportDate).text = data.reportDate
        findViewById<TextView>(R.id.tv_checkAuditing).text = data.checkAuditing
        findViewById<TextView>(R.id.tv_checkAuditingId).text = data.checkAuditingId
        findViewById<TextView>(R.id.tv_enterAuditing).text = data.enterAuditing
        findViewById<TextView>(R.id.tv_enterAuditingId).text = data.enterAuditingId
        findViewById<TextView>(R.id.tv_majordomoPersonnelsName).text =
            data.majordomoPersonnelsName
        findViewById<TextView>(R.id.tv_modeName).text = data.modeName
        findViewById<TextView>(R.id.tv_partyAiteSRepresentativesName).text =
            data.partyAiteSRepresentativesName
        findViewById<TextView>(R.id.tv_produceArea).text = data.produceArea
        findViewById<TextView>(R.id.tv_produceDate).text = data.produceDate
        findViewById<TextView>(R.id.tv_produceSpec).text = data.produceSpec
        findViewById<TextView>(R.id.tv_produceName).text = data.produceName
        findViewById<TextView>(R.id.tv_produceUnit).text = data.produceUnit
        findViewById<TextView>(R.id.tv_produceNumber).text = data.produceNumber
        findViewById<TextView>(R.id.tv_standards).text = data.standards
        findViewById<TextView>(R.id.tv_version).text = data.version
        findViewById<TextView>(R.id.tv_partyAiteSRepresentativesName).text =
            data.partyAiteSRepresentativesName
        findViewById<TextView>(R.id.tv_majordomoPersonnelsName).text =
            data.majordomoPersonnelsName
        findViewById<TextView>(R.id.tv_projectManagersName).text = data.projectManagersName
        findViewById<TextView>(R.id.tv_technicalDirectorsName).text =
            data.technicalDirectorsName
        // Only the last detection person is shown
        findViewById<TextView>(R.id.tv_detectionPersonnelIds).text =
            data.detectionPersonnelIds.run {
                if (isNullOrEmpty()) ""
                else this[size - 1].userName
            }
        // A null list sets null text; names "A" and "B" give "A,B".
        findViewById<TextView>(R.id.tv_otherIdsName).text = data.otherPersonnelIds?.run {
            joinToString(",") { it.userName }
        }
        findViewById<TextView>(R.id.tv_auditDescribe).text = data.auditDescribe

        val certificationPics = ArrayList<FileListEntity>()
        val reportPics = ArrayList<FileListEntity>()
        val otherFiles = ArrayList<FileListEntity>()

        // Files are grouped by type code into three separate lists, each backing its own
        // RecyclerView below.
        data.filesMap.fileLists.forEach {
            // A null type becomes an empty string and, like any code other than the three listed,
            // matches no branch, so the file is not shown in these lists.
            when (it.type ?: "") {
                "FILE_80" -> certificationPics.add(it)
                "FILE_30" -> reportPics.add(it)
                "FILE_10" -> otherFiles.add(it)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = UploadPhotoAdapter(this@MonitorRequestInfoActivity, certificationPics)
        }
        findViewById<RecyclerView>(R.id.recyclerViewReport).run {
            adapter = UploadPhotoAdapter(this@MonitorRequestInfoActivity, reportPics)
        }
        findViewById<RecyclerView>(R.id.recyclerViewOther).run {
            adapter = UploadPhotoAdapter(this@MonitorRequestInfoActivity, otherFiles)
        }

        // reportResult selects the status text, colour and icon; null maps to an empty string,
        // matches no branch and leaves the status view unchanged.
        when (data.reportResult ?: "") {
            "0" -> {
                findViewById<LinearLayout>(R.id.layout_audit).visibility = View.GONE
                findViewById<TextView>(R.id.tv_auditStatus).text = "审核中"
                findViewById<TextView>(R.id.tv_auditStatus).setTextColorResource(R.color.color_FFB000)
                findViewById<TextView>(R.id.tv_auditStatus).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // While the report is at "0", role "6" gets the pass and reject buttons and role
                // "10" gets the title-bar edit action; other roles get neither.
                when (Constant.currentRole) {
                    "6" -> {
                        findViewById<LinearLayout>(R.id.layout_audit).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_pass).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                    }
                    "10" -> {
                        findViewById<TextView>(R.id.tv_titleBar_right).text = "修改"
                        findViewById<TextView>(R.id.tv_titleBar_right).setOnClickListener(this)
                    }
                }
            }

            "1" -> {
                findViewById<LinearLayout>(R.id.layout_audit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_auditStatus).text = "审核通过"
                findViewById<TextView>(R.id.tv_auditStatus).setTextColorResource(R.color.color_24C68E)
                findViewById<TextView>(R.id.tv_auditStatus).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.hege,
                    0,
                    0,
                    0
                )
            }
            "2" -> {
                findViewById<LinearLayout>(R.id.layout_audit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_auditStatus).text = "审核不通过"
                findViewById<TextView>(R.id.tv_auditStatus).setTextColorResource(R.color.color_E25170)
                findViewById<TextView>(R.id.tv_auditStatus).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.delete,
                    0,
                    0,
                    0
                )
                // After a reject ("2"), only role "10" gets the title-bar edit action, which
                // reopens the append screen.
                when (Constant.currentRole) {
                    "10" -> {
                        findViewById<TextView>(R.id.tv_titleBar_right).text = "修改"
                        findViewById<TextView>(R.id.tv_titleBar_right).setOnClickListener(this)
                    }
                }
            }
        }
        // modeStatus "2" gives role "10" an editable leave-proof section with an empty upload
        // adapter and a submit button; "3" shows the section read-only for every role.
        when (data.modeStatus ?: "") {
            "2" -> {
                when (Constant.currentRole) {
                    "10" -> {
                        findViewById<LinearLayout>(R.id.layout_leaveProve).visibility =
                            View.VISIBLE
                        // This is the only place leaveProveAdapter is created, which is why submit
                        // and upload work only after this branch has run.
                        leaveProveAdapter = UploadPhotoAdapter(this)
                        findViewById<RecyclerView>(R.id.recyclerViewCertify).adapter =
                            leaveProveAdapter
                        findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                    }
                }
            }
            "3" -> {
                findViewById<LinearLayout>(R.id.layout_leaveProve).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edit_leaveRemark).isEnabled = false
                findViewById<EditText>(R.id.edit_leaveRemark).hint = "暂无"
                // The read-only remark field displays auditDescribe, and the hint appears when
                // that is empty.
                findViewById<EditText>(R.id.edit_leaveRemark).setText(data.auditDescribe)
                val images = ArrayList<FileListEntity>().apply {
                    // Only FILE_20 files are collected here; those are the same type that submit
                    // attaches to leave-proof uploads.
                    data.filesMap?.fileLists?.forEach {
                        if (it.type == "FILE_20")
                            add(it)
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerViewCertify).adapter =
                    UploadPhotoAdapter(this, images)
            }
        }
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_reject).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pass).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through with no action.
        when (v?.id) {
            R.id.tv_reject -> DialogShowUtils.showOpinionDialog2(
                this,
                "",
                false,
                object : DialogShowUtils.EditClick {
                    override fun oncancel() {

                    }

                    override fun onConfirm(text: String, judge: Boolean) {
                        // Reject sends reportResult "2" with the dialog text; pass below sends
                        // "1". On success the audit listener closes the screen.
                        auditData._refreshData(
                            "id" to id,
                            "reportResult" to "2",
                            "auditDescribe" to text
                        )
                    }
                })
            R.id.tv_pass -> DialogShowUtils.showOpinionDialog2(
                this,
                true,
                object : DialogShowUtils.EditClick {
                    override fun oncancel() {

                    }

                    override fun onConfirm(text: String, judge: Boolean) {
                        auditData._refreshData(
                            "id" to id,
                            "reportResult" to "1",
                            "auditDescribe" to text
                        )
                    }
                })
            R.id.tv_submit -> {
                val array = JSONArray()
                // Only items with a non-null id are sent, each tagged FILE_20. Three photos where
                // one has no id give an array of two objects.
                leaveProveAdapter.listData.forEach {
                    if (it.id != null) {
                        val json = JSONObject()
                        json.put("id", it.id)
                        json.put("type", "FILE_20")
                        array.put(json)
                    }
                }
                // If no item has an id, the request is not sent and a toast is shown instead.
                if (array.length() == 0) {
                    showToast("离场证明需上传照片")
                    return
                }
                val text = findViewById<EditText>(R.id.edit_leaveRemark).text.toString()
                // The remark is sent as typed and may be empty; only the photo list is required.
                leaveProveData._refreshData(
                    "id" to id,
                    "leaveRemark" to text,
                    "fileLists" to array
                )
            }
            // The title-bar action is only given this listener in initData for role "10", so the
            // click comes from those branches.
            R.id.tv_titleBar_right -> {
                startActivityForResult<MonitorRequestAppendActivity>(22, "id" to id)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 909: media picker result for the leave proof photos
        if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            MediaSelectorUtil.handleResult(
                requestCode,
                resultCode,
                data,
                object : MediaSelectCallback {
                    override fun onSuccess(
                        paths: List<String>?,
                        files: List<File>?,
                        mediaList: List<LocalMedia>?
                    ) {
                        // A null path list becomes an empty list. Whatever the upload callback
                        // receives is inserted at index 0 of the leave-proof adapter, ahead of
                        // existing items.
                        Tools.upload(this@MonitorRequestInfoActivity, paths ?: emptyList(), {
                            leaveProveAdapter._addItemToUpdate(0, it)
                        })
                    }

                    // Picker errors are swallowed; the adapter is left as it was.
                    override fun onError(errorMsg: String?) {

                    }

                })
        }
        // Any return from the append screen, whatever its result code, closes this screen with
        // RESULT_OK, so the caller reloads rather than this screen refreshing itself.
        if (requestCode == 22) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
