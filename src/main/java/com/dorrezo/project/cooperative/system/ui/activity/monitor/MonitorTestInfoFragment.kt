/*
 * Shows one test record, held in `data`, as a detail screen of labelled fields and colour-coded
 * status badges. Depending on the record's status codes and `Constant.currentRole`, it also opens
 * at most one input area and submit action that posts a change to the server. The host must set
 * `data` and `testId` before the view is created. `onViewCreated` builds the four `LoadData`
 * requests first, then `initData` fills the views and wires the handlers that fire those requests.
 * Every request's completion handler shows the server message, sets RESULT_OK on the host activity
 * and finishes it, so any successful action closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.TestInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.dorrezo.project.cooperative.system.widget.ToggleLayout
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import org.jetbrains.anko.setTextColorResource

/**
 * Acts as the click listener only for `tv_reject` and `tv_pass`, which `initData` registers with
 * `this`; every other click handler here is a lambda.
 */
class MonitorTestInfoFragment : BaseBaseFragment(), View.OnClickListener {
    /**
     * Must be non-null by the time `onViewCreated` runs, because it is dereferenced there with
     * `!!`.
     */
    var data: TestInfoEntity? = null
    /**
     * The four requests below are lateinit and assigned only in `initRequest`, so reading any of
     * them before `onViewCreated` throws UninitializedPropertyAccessException.
     */
    lateinit var auditData: LoadData<Any>
    lateinit var audit2Data: LoadData<Any>
    lateinit var timeData: LoadData<Any>
    lateinit var confirmData: LoadData<Any>
    /**
     * A Kotlin property named id would clash with Fragment's getId(). Only the setter is renamed,
     * so Java callers write setId(...) while Kotlin keeps testId.
     */
    @set:JvmName("setId")
    var testId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching (`false`); the fragment machinery adds the returned view to
        // `container` itself.
        return inflater.inflate(R.layout.fragment_monitor_test_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initRequest` runs first so that every handler `initData` wires already has its
        // `LoadData` built when the user clicks.
        initRequest()
        initData(data!!)
    }

    /**
     * Builds four requests against the `Api` endpoints TrialTime, TrialConfirmStatus, TrialAudit
     * and TrialAudit2, and gives them identical completion handlers. `activity?.` makes the result
     * and finish calls do nothing if the fragment has already detached.
     */
    fun initRequest() {
        // Fired by the submit button in the branch that lets role "11" pick the actual test time.
        timeData = LoadData<Any>(Api.TrialTime, this)
        timeData._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
        // Fired by the role "11" confirmation submit, sending status "1" or "3".
        confirmData = LoadData<Any>(Api.TrialConfirmStatus, this)
        confirmData._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
        // Fired from `onClick` by the reject and pass dialogs.
        auditData = LoadData<Any>(Api.TrialAudit, this)
        auditData._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
        // Fired by the role "6" result-audit submit, sending status "2" or "3".
        audit2Data = LoadData<Any>(Api.TrialAudit2, this)
        audit2Data._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
    }

    /**
     * Fills every field from `data`, then maps three status codes to a badge style. A nested
     * decision on `processStatus`, `entrustConfirmStatus`, `resultStatus`, `status`,
     * `testResultConfirmStatus` and the current role then decides which sections are visible and
     * what `tv_submit` does.
     */
    fun initData(data: TestInfoEntity) {
        requireView().findViewById<TextView>(R.id.tv_reject).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pass).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_code).text = data.code
        requireView().findViewById<TextView>(R.id.tv_entrustUnit).text = data.entrustUnit
        requireView().findViewById<TextView>(R.id.tv_projectName).text = data.projectName
        requireView().findViewById<TextView>(R.id.tv_buildUnit).text = data.buildUnit
        requireView().findViewById<TextView>(R.id.tv_constructionUnit).text = data.constructionUnit
        requireView().findViewById<TextView>(R.id.tv_designUnit).text = data.designUnit
        requireView().findViewById<TextView>(R.id.tv_supervisionUnit).text = data.supervisionUnit
        requireView().findViewById<TextView>(R.id.tv_inspectionUnit).text = data.inspectionUnit
        requireView().findViewById<TextView>(R.id.tv_inspectionUnitPeople).text =
            data.inspectionUnitPeopleName
        requireView().findViewById<TextView>(R.id.tv_inspectionUnitTel).text = data.inspectionUnitTel
        requireView().findViewById<TextView>(R.id.tv_designValue).text = data.designValue
        requireView().findViewById<TextView>(R.id.tv_diameter).text = data.diameter
        requireView().findViewById<TextView>(R.id.tv_steelGrades).text = data.steelGrades
        requireView().findViewById<TextView>(R.id.tv_detectionOfParts).text = data.detectionOfPartsName
        requireView().findViewById<TextView>(R.id.tv_executionStandard).text = data.executionStandard
        requireView().findViewById<TextView>(R.id.tv_testParameters).text = data.testParameters
        requireView().findViewById<TextView>(R.id.tv_expectedTestTime).text = data.expectedTestTime
        requireView().findViewById<TextView>(R.id.tv_seeName).text = data.seeName
        requireView().findViewById<TextView>(R.id.tv_seePhone).text = "电话：${data.seePhone}"
        requireView().findViewById<TextView>(R.id.tv_seeCardId).text = "身份证: ${data.seeCardId}"
        requireView().findViewById<TextView>(R.id.tv_seeCompany).text = data.seeCompany
        requireView().findViewById<TextView>(R.id.tv_seeNumber).text = data.seeNumber
        val seePictureView = requireView().findViewById<CircleImageView>(R.id.iv_seePicture)
        // Placeholder, error and fallback all use R.drawable.empty, so the avatar shows that image
        // while loading and whenever the URL built from BASE_URL and the picture path fails to
        // load.
        Glide.with(seePictureView)
            .load(HttpMethod.BASE_URL + data.seePicture?.path)
            .apply(
                RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)
                    .fallback(R.drawable.empty)
            )
            .into(seePictureView)
        requireView().findViewById<TextView>(R.id.tv_receiveTheSamplePeopel).text =
            data.receiveTheSamplePeopel
        requireView().findViewById<TextView>(R.id.tv_startTime).text = data.startTime
        requireView().findViewById<TextView>(R.id.tv_testTime).text = data.testTime
        // A null status becomes "" and lands in `else`. "2" gets color_24C68E with the hege icon,
        // "3" gets color_E25170 with the delete icon, and anything else gets color_FFB000 with no
        // icon. For example, status "5" shows the `else` style.
        when (data.status ?: "") {
            "2" -> {
                requireView().findViewById<TextView>(R.id.tv_status).text = "审核通过"
                requireView().findViewById<TextView>(R.id.tv_status).setTextColorResource(R.color.color_24C68E)
                requireView().findViewById<TextView>(R.id.tv_status)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hege, 0, 0, 0)
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tv_status).text = "审核不通过"
                requireView().findViewById<TextView>(R.id.tv_status).setTextColorResource(R.color.color_E25170)
                requireView().findViewById<TextView>(R.id.tv_status)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.delete, 0, 0, 0)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_status).text = "审核中"
                requireView().findViewById<TextView>(R.id.tv_status).setTextColorResource(R.color.color_FFB000)
                requireView().findViewById<TextView>(R.id.tv_status)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_statusRemark).text = data.statusRemark
        // The codes here map the other way round from `status` above. processStatus "2" gets
        // color_E25170 with delete, and "3" gets color_24C68E with hege, so a change to one block
        // must not be copied blindly into the other.
        when (data.processStatus ?: "") {
            "2" -> {
                requireView().findViewById<TextView>(R.id.tv_processStatus).text = "审核不通过"
                requireView().findViewById<TextView>(R.id.tv_processStatus).setTextColorResource(R.color.color_E25170)
                requireView().findViewById<TextView>(R.id.tv_processStatus)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.delete, 0, 0, 0)
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tv_processStatus).text = "审核通过"
                requireView().findViewById<TextView>(R.id.tv_processStatus).setTextColorResource(R.color.color_24C68E)
                requireView().findViewById<TextView>(R.id.tv_processStatus)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hege, 0, 0, 0)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_processStatus).text = "审核中"
                requireView().findViewById<TextView>(R.id.tv_processStatus).setTextColorResource(R.color.color_FFB000)
                requireView().findViewById<TextView>(R.id.tv_processStatus)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_processStatusRemark).text = data.processStatusRemark

        // Only "1" gets the confirmed style; null, "" and any other code, including "3" as sent by
        // the confirmation submit, fall to the unconfirmed style.
        when (data.testResultConfirmStatus ?: "") {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus).text = "已确认"
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus)
                    .setTextColorResource(R.color.color_24C68E)
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hege, 0, 0, 0)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus).text = "未确认"
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus)
                    .setTextColorResource(R.color.color_FFB000)
                requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatus)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_testResultConfirmStatusRemark).text =
            data.testResultConfirmStatusRemark
        Log.d("TAG", data.processStatus + "   " + Constant.currentRole)
        // Only `processStatus` "3" opens the nested workflow; "2" and every other value, null
        // included, take the two short branches below. Role codes are compared as strings against
        // the global `Constant.currentRole`.
        when (data.processStatus ?: "") {
            "3" -> {
                requireView().findViewById<LinearLayout>(R.id.layout_process).visibility = View.VISIBLE
                requireView().findViewById<ToggleLayout>(R.id.layout_see).visibility = View.VISIBLE
                //审核 通过
                if (data.entrustConfirmStatus == "1") {
                    //已确认  监管 进行
                    requireView().findViewById<ToggleLayout>(R.id.layout_testPeople).visibility = View.VISIBLE
                    //负责人上传结果
                    if (data.resultStatus == "2") {
                        //结果审核 通过
                        if (data.status == "2") {
                            // Reached only when processStatus is "3", entrustConfirmStatus is "1",
                            // resultStatus is "2" and status is "2".
                            requireView().findViewById<ToggleLayout>(R.id.layout_resultAudit).visibility = View.VISIBLE
                            //委托单位确认
                            if (data.testResultConfirmStatus == "1") {
                                //确认
                                requireView().findViewById<ToggleLayout>(R.id.layout_resultConfirm).visibility = View.VISIBLE
                            } else { //未确认
                                // The confirmation input is offered only while
                                // `testResultConfirmStatus` is not "1" and the current role is
                                // "11".
                                if (Constant.currentRole == "11") {
                                    //委托单位 审核
                                    requireView().findViewById<LinearLayout>(R.id.layout_inputResultConfirm).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                                        // radio21 sends "1" and radio22 sends "3". With no button
                                        // checked, `checkedRadioButtonId` is -1, so the user gets
                                        // a toast and the label return leaves the listener without
                                        // sending.
                                        val status =
                                            when (requireView().findViewById<RadioGroup>(R.id.radioGroupConfirm).checkedRadioButtonId) {
                                                R.id.radio21 -> "1"
                                                R.id.radio22 -> "3"
                                                else -> {
                                                    showToast("请选择 确认还是不确认")
                                                    return@setOnClickListener
                                                }
                                            }
                                        // testId is sent as-is. It must be set alongside data before
                                        // the user submits.
                                        confirmData._refreshData(
                                            "id" to testId,
                                            "status" to status,
                                            "remark" to requireView().findViewById<EditText>(R.id.edit_confirmRemark).text.toString()
                                        )
                                    }
                                }
                            }
                        } else if (data.status == "3") {
                            //审核不通过
                            requireView().findViewById<ToggleLayout>(R.id.layout_resultAudit).visibility = View.VISIBLE
                        } else {
                            //未审核 监管
                            if (Constant.currentRole == "6") {
                                // Reached when `status` is neither "2" nor "3"; only role "6" gets
                                // the result-audit input.
                                requireView().findViewById<LinearLayout>(R.id.layout_inputResultAudit).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                                    val status =
                                        when (requireView().findViewById<RadioGroup>(R.id.radioGroupAudit).checkedRadioButtonId) {
                                            // radio11 sends "2" and radio12 sends "3"; with
                                            // nothing checked, the toast is shown and no request
                                            // goes out.
                                            R.id.radio11 -> "2"
                                            R.id.radio12 -> "3"
                                            else -> {
                                                showToast("请选择 通过还是不通过")
                                                return@setOnClickListener
                                            }
                                        }
                                    // The remark is read as typed and may be an empty string; the
                                    // server's reply then closes the screen through `audit2Data`'s
                                    // completion handler.
                                    audit2Data._refreshData(
                                        "id" to testId,
                                        "status" to status,
                                        "remark" to requireView().findViewById<EditText>(R.id.edit_auditRemark).text.toString()
                                    )
                                }
                            }
                        }

                    }
                } else if (Constant.currentRole == "11") { //负责人 进行
                    // Reached when processStatus is "3", entrustConfirmStatus is not "1" and the
                    // role is "11". It turns `tv_testTime` into a tappable field with a time icon
                    // on its end side.
                    requireView().findViewById<ToggleLayout>(R.id.layout_testPeople).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_testTime).hint = "请选择实际现场试验时间"
                    requireView().findViewById<TextView>(R.id.tv_testTime)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selecttime, 0)
                    requireView().findViewById<TextView>(R.id.tv_testTime).setOnClickListener {
                        // The picked value is written straight into `tv_testTime`, and the submit
                        // handler below reads it back from that same view.
                        showSelectDate(requireContext()) {
                            requireView().findViewById<TextView>(R.id.tv_testTime).text = it
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                        val testTime = requireView().findViewById<TextView>(R.id.tv_testTime).text.toString()
                        // `isBlank` also rejects whitespace-only text. Because `tv_testTime` was
                        // already filled from `data.testTime`, a record that has a test time
                        // passes this check without the user picking one.
                        if (testTime.isBlank()) {
                            showToast("请选择实际现场试验时间")
                            return@setOnClickListener
                        }
                        // Sends only `testId` and the displayed time text, unchanged, to
                        // TrialTime.
                        timeData._refreshData(
                            "id" to testId,
                            "testTime" to testTime
                        )
                    }
                }
            }
            "2" -> {        //审核不通过
                // processStatus "2" shows the process section but offers no submit action here.
                requireView().findViewById<LinearLayout>(R.id.layout_process).visibility = View.VISIBLE
                // The `is` check guards the cast, and `activity` is cast again because a smart
                // cast does not apply to the `activity` property getter; the right title action
                // appears only for role "5".
                if (Constant.currentRole == "5" && activity is MonitorTestHomeActivity)
                    (activity as MonitorTestHomeActivity).showTitleRight()
            }
            else -> {   //拒绝 确认
                Log.d("TAG", "111111")
                // In every remaining processStatus case, role "6" sees the reject and pass
                // buttons, and their clicks arrive in `onClick`.
                if (Constant.currentRole == "6") {
                    requireView().findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_pass).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both buttons open the same opinion dialog, which differs only by its boolean flag.
     * Confirming sends `testId`, a status fixed by the button, and the dialog text as the remark
     * through `auditData`.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The reject button passes `false` to the dialog and always sends status "2".
            R.id.tv_reject ->
                DialogShowUtils.showOpinionDialog2(activity as Context?,
                    false,
                    object : DialogShowUtils.EditClick {
                        // `isPass` is not read; the status sent depends only on which button
                        // opened the dialog.
                        override fun onConfirm(content: String, isPass: Boolean) {
                            auditData._refreshData(
                                "id" to testId,
                                "status" to "2",
                                "remark" to content
                            )
                        }

                        // Cancelling sends nothing and leaves the screen open.
                        override fun oncancel() {

                        }
                    })
            // The pass button passes `true` to the dialog and always sends status "3", the
            // opposite pairing from the digits used on the badges above.
            R.id.tv_pass ->
                DialogShowUtils.showOpinionDialog2(activity as Context?,
                    true,
                    object : DialogShowUtils.EditClick {
                        override fun onConfirm(content: String, isPass: Boolean) {
                            auditData._refreshData(
                                "id" to testId,
                                "status" to "3",
                                "remark" to content
                            )
                        }

                        override fun oncancel() {

                        }
                    })

        }
    }
}
