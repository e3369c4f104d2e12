/*
 * Shows one sample check record and lets the user act on it according to the record's status and
 * the current role. The record covers the check details, witness and acceptance data, uploaded
 * files, the test result and the recorded path drawn on a map. initRequest builds a set of
 * LoadData requests, and most of their success callbacks re-fetch the check info through loadData.
 * loadData's success handler calls initData, which rebuilds the whole screen from the returned
 * entity. Buttons either send a request directly or start a scanner, camera or media activity,
 * whose result returns in onActivityResult under a numeric request code and then leads to face
 * verification or an upload callback. The field data must be set before the view is created, and
 * the four upload adapters exist only after initData has taken the pending-status branch for role
 * "6".
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.PolylineOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.UploadVideoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.bean.monitor.SendPeopleEntity
import com.dorrezo.project.cooperative.system.bean.monitor.FileListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.FormEntity
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.CameraXActivityNew
import com.dorrezo.project.cooperative.system.ui.activity.monitor.tools.MonitorViewHelper
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.dorrezo.project.cooperative.system.widget.CustomMapView
import com.dorrezo.project.cooperative.system.widget.RoundImageView
import com.dorrezo.project.cooperative.system.widget.ToggleLayout
import com.zhusx.core.widget.view._TextView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.setTextColorResource
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registered in initView as the click listener for every action button, so onClick dispatches on
 * the view id rather than each button having its own listener.
 */
class MonitorCheckInfoFragment : BaseBaseFragment(), View.OnClickListener {

    /**
     * Check-info request created in initRequest. Its success listener passes the entity to
     * initData, and the end, audit and input-code requests reuse it to reload the screen after
     * they succeed.
     */
    private lateinit var loadData: LoadData<CheckInfoEntity>

    /**
     * Sent to the server as "id", "codeId" or "itemId" depending on the request. The setter
     * carries the JVM name setId, so Java callers set it through setId.
     */
    @set:JvmName("setId")
    var checkId: String? = null
    /**
     * When non-empty, initData shows values from checkDetail in place of the matching check
     * values. It is sent as "detailId" on every reload.
     */
    var detailId: String? = null


    /**
     * Sends witness and acceptance updates from tv_end, tv_again and tv_change, which differ only
     * in the acceptModeStatus value ("1", "3" or "2"). On success it toasts the server message and
     * reloads the check info.
     */
    internal lateinit var endData: LoadData<Any>

    /**
     * Submits a manually typed report number from tv_confirm. On success it only reloads the check
     * info.
     */
    private lateinit var inputCodeData: LoadData<Any>

    /**
     * Entity rendered once by initRequest, so it must be non-null before onViewCreated runs.
     * Reloads pass their entity straight to initData without assigning this field, so onClick
     * reads checkDetail.id from the entity set from outside.
     */
    var data: CheckInfoEntity? = null


    /**
     * Submits the audit decision from doPass (status "1") or doReject (status "2"), together with
     * the uploaded file ids. On success it reloads the check info.
     */
    lateinit var auditData: LoadData<Any>

    /**
     * Request whose results are handled by CheckSendListener. It is created here but not sent from
     * any code in this class.
     */
    lateinit var startData: LoadData<String>
    /**
     * Selects which step tv_start performs. false means scan the sample QR code first (request
     * 34); true means take a face photo (request 77). It is only read in this class.
     */
    internal var isSend = false
    private lateinit var sendPhotoAdapter: UploadPhotoAdapter
    /**
     * Only inflates the layout; all view setup waits for onViewCreated, where requireView() is
     * usable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_monitor_check_new, container, false)
    }

    /**
     * This adapter and the three below are assigned only in initData's pending branch for role
     * "6". tv_pass, doPass and doReject read them, so using them before that branch has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var photoPhotoAdapter: UploadPhotoAdapter
    internal lateinit var videoPhotoAdapter: UploadVideoAdapter
    internal lateinit var selfPhotoAdapter: UploadPhotoAdapter
    internal lateinit var tagPhotoAdapter: UploadPhotoAdapter
    /**
     * Order matters. initView calls the map's onCreate and wires the listeners before initRequest
     * renders data, because initRequest ends with initData, which draws on the map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts location updates.
        Tools.startLocation()
        initView(savedInstanceState)
        initRequest()

    }

    /**
     * Creates every request object and finally renders the preset entity synchronously. The
     * request objects must exist before any click or reload can use them.
     */
    private fun initRequest() {
        // One-off request for the project's send-people list; SendPeopleListener handles the
        // answer, and the object is not kept.
        val data = LoadData<SendPeopleEntity>(Api.SendPeople, this)
        data._setOnLoadingListener(SendPeopleListener(this))
        data._refreshData("projectId" to Constant.currentProjectId)
        loadData = LoadData<CheckInfoEntity>(Api.CheckInfo, this)
        // A null entity is ignored, leaving the previous screen content in place.
        loadData._setOnLoadingListener(object : LoadData.OnLoadingListener<CheckInfoEntity> {
            override fun onSucceed(entity: CheckInfoEntity?, msg: String?) {
                if (entity == null) return
                initData(entity)
            }

            override fun onComplete() {
            }
        })
        inputCodeData = LoadData<Any>(Api.CheckInputCode, this)
        inputCodeData._setOnLoadingListener(object : LoadData.OnLoadingListener<Any> {
            override fun onSucceed(entity: Any?, msg: String?) {
                loadData._refreshData("id" to checkId, "detailId" to detailId)
            }

            override fun onComplete() {
            }
        })
        startData = LoadData<String>(Api.CheckSend, this)
        startData._setOnLoadingListener(CheckSendListener(this))
        endData = LoadData<Any>(Api.EndUploadLocation, this)
        endData._setOnLoadingListener(object : LoadData.OnLoadingListener<Any> {
            override fun onSucceed(entity: Any?, msg: String?) {
                showToast(msg!!)
                loadData._refreshData("id" to checkId, "detailId" to detailId)
            }

            override fun onComplete() {
            }
        })
        auditData = LoadData<Any>(Api.CheckAudit, this)
        auditData._setOnLoadingListener(object : LoadData.OnLoadingListener<Any> {
            override fun onSucceed(entity: Any?, msg: String?) {
                loadData._refreshData("id" to checkId, "detailId" to detailId)
            }

            override fun onComplete() {
            }
        })
        // Throws a NullPointerException if data was not set by the caller before the view was
        // created.
        initData(this.data!!)
    }

    /**
     * Rebuilds every section from one entity and runs again on each reload. Views left unset when
     * check or checkResult is null keep whatever the previous run put there, because nothing is
     * cleared first.
     */
    internal fun initData(data: CheckInfoEntity) {
        data.check?.let { check ->
            requireView().findViewById<TextView>(R.id.tv_code).text = check.code
            // A value from checkDetail wins only when detailId is non-empty and the detail field
            // is non-empty; otherwise the value from check is shown. A null checkDetail counts as
            // empty.
            requireView().findViewById<TextView>(R.id.tv_produceSpec).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.produceSpec)) data.checkDetail!!.produceSpec else check.produceSpec
            requireView().findViewById<TextView>(R.id.tv_version).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.reportVersion)) data.checkDetail!!.reportVersion else check.reportVersion
            requireView().findViewById<TextView>(R.id.tv_modeName).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.modeName)) data.checkDetail!!.modeName else check.modeName
            requireView().findViewById<TextView>(R.id.tv_modeStatus).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.modeStatus)) data.checkDetail!!.modeStatus else check.modeStatus
            requireView().findViewById<TextView>(R.id.tv_seeName).text = check.seeName
            // A null phone or ID card shows the placeholder text after the label, while an empty
            // string shows nothing after it.
            requireView().findViewById<TextView>(R.id.tv_seePhone).text =
                "电话：" + (check.seePhone ?: "暂无")
            requireView().findViewById<TextView>(R.id.tv_seeCard).text =
                "身份证：" + (check.seeCard ?: "暂无")
            requireView().findViewById<TextView>(R.id.tv_seeCompany).text = check.seeCompany
            requireView().findViewById<TextView>(R.id.tv_seeCardNo).text = check.seeCardNo
            requireView().findViewById<TextView>(R.id.tv_sendModeCard).text =
                "身份证：" + (check.sendModeCard ?: "暂无")
            // Rebuilds the dynamic form rows from the check's form entities.
            loadFormView(check.getFormEntityList())

            // Maps the audit status to a label, colour and icon. "1" and "2" also reveal
            // layout_see_. Any other value, including a null mapped to "", shows the in-review
            // style with the icon cleared.
            when (check.status ?: "") {
                "1" -> {
                    requireView().findViewById<ToggleLayout>(R.id.layout_see_).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_checkStatus).text =
                        "审核通过"
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        .setTextColorResource(R.color.color_24C68E)
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.hege, 0, 0, 0
                        )

                }
                "2" -> {
                    requireView().findViewById<ToggleLayout>(R.id.layout_see_).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_checkStatus).text =
                        "审核不通过"
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        .setTextColorResource(R.color.color_E25170)
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.delete,
                            0,
                            0,
                            0
                        )
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)?.text = "审核中"
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        ?.setTextColorResource(R.color.color_FFB000)
                    requireView().findViewById<TextView>(R.id.tv_checkStatus)
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                }
            }
            requireView().findViewById<TextView>(R.id.tv_checkRemark).text = check.checkRemark

        }
        // Only the types seeCard and sendMode load into views; other types are skipped. If several
        // photos share a type, the last one processed ends up in the view. A missing path or
        // failed load shows the empty drawable.
        data.identificationPhotos?.forEach {
            if (it.type == "seeCard") {
                Glide.with(requireView().findViewById<CircleImageView>(R.id.iv_seePicture))
                    .load(HttpMethod.BASE_URL + it.path)
                    .apply(
                        RequestOptions().error(R.drawable.empty)
                            .placeholder(R.drawable.empty).fallback(R.drawable.empty)
                    )
                    .into(requireView().findViewById<ImageView>(R.id.iv_seePicture))
            } else if (it.type == "sendMode") {
                Glide.with(requireView().findViewById<CircleImageView>(R.id.iv_sendModeHeader))
                    .load(HttpMethod.BASE_URL + it.path)
                    .apply(
                        RequestOptions().error(R.drawable.empty)
                            .placeholder(R.drawable.empty).fallback(R.drawable.empty)
                    )
                    .into(requireView().findViewById<ImageView>(R.id.iv_sendModeHeader))
            }
        }
        // Today's date in the device's default locale, for example "2024-03-05" style output from
        // the pattern yyyy-MM-dd.
        requireView().findViewById<TextView>(R.id.tv_acceptModeDate2).text =
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Same rule as above: a detail value replaces the check value only when detailId and that
        // detail value are both non-empty. seeStatus is always taken from check.
        data.check?.let { tvCheck ->
            requireView().findViewById<TextView>(R.id.tv_modeId).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.theSampleNumber)) data.checkDetail!!.theSampleNumber else tvCheck.theSampleNumber
            requireView().findViewById<TextView>(R.id.tv_acceptModeDate).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.acceptModeDate)) data.checkDetail!!.acceptModeDate else tvCheck.acceptModeDate
            requireView().findViewById<TextView>(R.id.tv_acceptModeStatus).text =
                tvCheck.seeStatus
            requireView().findViewById<TextView>(R.id.tv_acceptModeRemark).text =
                if (!TextUtils.isEmpty(detailId) && !TextUtils.isEmpty(data.checkDetail?.acceptModeRemark)) data.checkDetail!!.acceptModeRemark else tvCheck.acceptModeRemark

            // Icon for the witness confirmation text. Either of the two known values picks an
            // icon; anything else, including null, sets no drawable, which clears the image.
            val drawable = when (tvCheck.seeStatus ?: "") {
                "已确认" -> {
                    resources.getDrawable(R.drawable.hege)
                }
                "不确认" -> {
                    resources.getDrawable(R.drawable.delete)
                }
                else -> {
                    null
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_acceptModeStatus).setImageDrawable(drawable)
        }
        // The same name goes to two views, and a missing check or name shows an empty string.
        requireView().findViewById<TextView>(R.id.tv_acceptModeName).text =
            data.check?.acceptModeName ?: ""
        requireView().findViewById<TextView>(R.id.tv_acceptModeName2).text =
            data.check?.acceptModeName ?: ""
        // Buckets the check's files by their type code. Each code listed in the when goes into
        // exactly one list, and files with an unlisted or null type are dropped.
        val list1 = ArrayList<FileListEntity>()
        val list2 = ArrayList<FileListEntity>()
        val list3 = ArrayList<FileListEntity>()
        val list4 = ArrayList<FileListEntity>()

        val listSample1 = ArrayList<FileListEntity>()
        val listSample2 = ArrayList<FileListEntity>()
        val listSample3 = ArrayList<FileListEntity>()
        val listSample4 = ArrayList<FileListEntity>()

        val listResult = ArrayList<FileListEntity>()
        data.check?.fileLists?.forEach {
            when (it.type ?: "") {
                "FILE_90" -> {
                    list1.add(it)
                }
                "FILE_120" -> {
                    list2.add(it)
                }
                "FILE_160" -> {
                    list3.add(it)
                }
                "FILE_130" -> {
                    list4.add(it)
                }
                "FILE_170" -> {
                    listSample1.add(it)
                }
                "FILE_180" -> {
                    listSample2.add(it)
                }
                "FILE_140" -> {
                    listSample3.add(it)
                }
                "FILE_150" -> {
                    listSample4.add(it)
                }
                "FILE_190" -> {
                    listResult.add(it)
                }
            }
        }
        // Read-only display adapters. list3, list4, listSample1 and listSample2 are each bound to
        // two RecyclerViews, so the same list instance backs both views.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPhoto)
            .adapter = UploadPhotoAdapter(this, list1)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo)
            .adapter = UploadVideoAdapter(this, list2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSelf_jz)
            .adapter = UploadPhotoAdapter(this, list3)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewTag_jz)
            .adapter = UploadPhotoAdapter(this, list4)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPhoto_jz)
            .adapter = UploadPhotoAdapter(this, listSample1)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo_jz)
            .adapter = UploadVideoAdapter(this, listSample2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSelf_jz_)
            .adapter = UploadPhotoAdapter(this, list3)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewTag_jz_)
            .adapter = UploadPhotoAdapter(this, list4)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPhoto_jz_)
            .adapter = UploadPhotoAdapter(this, listSample1)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo_jz_)
            .adapter = UploadVideoAdapter(this, listSample2)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSelf_qy)
            .adapter = UploadPhotoAdapter(this, listSample3)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewTag_qy)
            .adapter = UploadPhotoAdapter(this, listSample4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_send)
            .adapter = UploadPhotoAdapter(this, listResult)

        // Result section, filled only when the server returned a result.
        data.checkResult?.let { result ->
            requireView().findViewById<TextView>(R.id.tv_reportnum).text = result.reportnum
            // "Y" and "N" become pass and fail labels. Any other code, or an empty string from a
            // null, is shown as received.
            when (result.conclusionCode ?: "") {
                "Y" -> {
                    requireView().findViewById<TextView>(R.id.tv_conclusionCode).text = "通过"
                }
                "N" -> {
                    requireView().findViewById<TextView>(R.id.tv_conclusionCode).text = "不通过"
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tv_conclusionCode).text =
                        result.conclusionCode
                }
            }
            requireView().findViewById<TextView>(R.id.tv_checkConclusion).text =
                result.checkConclusion
            // Only the first result file is downloaded, and only when its path is non-empty. Its
            // name is then expected to be non-null.
            requireView().findViewById<TextView>(R.id.tv_pdf).setOnClickListener {
                if (result.filesMap.fileLists.isNotEmpty() && result.filesMap.fileLists[0].path?.isNotEmpty() == true) {
                    DownFileUtil.getFilePermissionAndDownload(
                        requireActivity(),
                        FileUtils.parseImage(result.filesMap.fileLists[0].path!!), result.filesMap.fileLists[0].name!!
                    )
                }
            }
            requireView().findViewById<RoundImageView>(R.id.iv_video).setOnClickListener {
            }
        }
        // Redraws the path on every reload, because refreshMap clears the map first.
        refreshMap(data)


        // Audit passed: the visible actions depend on the sample-sending stage and the current
        // role.
        if ((data.check?.status ?: "") == "1") {
            requireView().findViewById<LinearLayout>(R.id.layout_audit).visibility = View.VISIBLE

            when (data.check?.sendModeStatus ?: "") {
                "1" -> {
                    // Only role "7" sees tv_start. Its label follows isSend: the
                    // confirm-information step before sending, and the start-sending step after.
                    if (Constant.currentRole == "7") {
                        requireView().findViewById<TextView>(R.id.tv_start).visibility =
                            View.VISIBLE
                        if (!isSend) {
                            requireView().findViewById<TextView>(R.id.tv_start).text = "确认信息"
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_start).text = "开始送样"
                        }
                    }
                }
                "2" -> {
                    // While the sample is being sent, this turns on periodic reloading further
                    // down. Role "8" additionally gets the acceptance inputs and the three
                    // acceptance buttons.
                    isNeedRefresh = true
                    requireView().findViewById<ToggleLayout>(R.id.layout_send).visibility =
                        View.VISIBLE
                    if (Constant.currentRole == "8") {
                        requireView().findViewById<ToggleLayout>(R.id.layout_inputAccept).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tv_again).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_change).visibility =
                            View.VISIBLE
                    }
                }
                "3" -> {
                    // Sending finished: the send and witness sections are shown. Acceptance and
                    // result sections appear only when acceptModeStatus is "5".
                    requireView().findViewById<ToggleLayout>(R.id.layout_send).visibility =
                        View.VISIBLE
                    requireView().findViewById<ToggleLayout>(R.id.layout_see).visibility =
                        View.VISIBLE
                    if ((data.check?.acceptModeStatus ?: "") == "5") {
                        requireView().findViewById<ToggleLayout>(R.id.layout_accept).visibility =
                            View.VISIBLE
                        requireView().findViewById<ToggleLayout>(R.id.layout_result).visibility =
                            View.VISIBLE
                        when (data.check?.checkStatus ?: "") {
                            "1" -> {
                                requireView().findViewById<ToggleLayout>(R.id.layout_result).visibility =
                                    View.VISIBLE
                            }
                            "2" -> {
                                requireView().findViewById<ToggleLayout>(R.id.layout_result).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            }
        } else if ((data.check?.status ?: "") == "2") {
            // Audit rejected: only the audit section is shown, with no actions.
            requireView().findViewById<LinearLayout>(R.id.layout_audit).visibility = View.VISIBLE
        } else {
            // Still in review: only role "6" gets the pass and reject buttons and the upload
            // adapters. The numbers passed to the adapters are the same ones onActivityResult
            // routes to the matching upload callbacks (177, 99, 155, 166).
            if (Constant.currentRole == "6") {
                requireView().findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_pass).visibility = View.VISIBLE
                requireView().findViewById<ToggleLayout>(R.id.layout_jianzheng).visibility =
                    View.VISIBLE
                photoPhotoAdapter = UploadPhotoAdapter(this, 177)
                photoPhotoAdapter.canSelect = false
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPhoto_)
                    .adapter = photoPhotoAdapter
                videoPhotoAdapter = UploadVideoAdapter(this, 99, 50)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo_)
                    .adapter = videoPhotoAdapter
                selfPhotoAdapter = UploadPhotoAdapter(this, 155)
                selfPhotoAdapter.canSelect = false

                requireView().findViewById<RecyclerView>(R.id.recyclerViewSelf)
                    .adapter = selfPhotoAdapter
                tagPhotoAdapter = UploadPhotoAdapter(this, 166)
                tagPhotoAdapter.canSelect = false

                requireView().findViewById<RecyclerView>(R.id.recyclerViewTag)
                    .adapter = tagPhotoAdapter
            }
        }
        // Each run with the flag set schedules one reload after 5 seconds. That reload calls
        // initData again, and the flag is never reset here, so reloading repeats every 5 seconds
        // until mCompositeDisposable is disposed in onDestroy. The reload is issued on an RxJava
        // io thread.
        if (isNeedRefresh) {
            mCompositeDisposable.add(
                Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        loadData._refreshData("id" to checkId, "detailId" to detailId)
                    }
            )
        }
    }

    /**
     * Clears the container first so repeated reloads don't stack duplicate rows, then adds one
     * view per form entity in list order.
     */
    private fun loadFormView(formData: List<FormEntity>) {
        this.requireView().findViewById<LinearLayout>(R.id.form_container).removeAllViews()
        for (it in formData) {
            MonitorViewHelper.addMonitorFormView(
                requireContext(),
                it,
                this.requireView().findViewById(R.id.form_container), false
            )
        }
    }

    /**
     * Set once the sending stage "2" has been seen; it is not cleared anywhere in this class.
     */
    private var isNeedRefresh = false
    /**
     * Holds the reload timers so onDestroy can cancel them. Once disposed, RxJava's
     * CompositeDisposable disposes anything added later immediately.
     */
    private val mCompositeDisposable = CompositeDisposable()
    internal val results = ArrayList<UploadFileEntity>()
    /**
     * Draws the recorded path as a red polyline, centres the camera on the path's bounding box and
     * marks the start point and, if different, the end point. A missing or empty path leaves the
     * map cleared and nothing drawn.
     */
    fun refreshMap(data: CheckInfoEntity) {
        val baiduMap: AMap? = requireView().findViewById<CustomMapView>(R.id.mapView)?.getMap()
        baiduMap?.clear()
        // Bounds start at 0 and 200, so only coordinates within that range replace them. Longitude
        // is tracked as X and latitude as Y.
        var maxX = 0.0
        var minX = 200.0
        var maxY = 0.0
        var minY = 200.0
        // Each point's y becomes latitude and x becomes longitude. Going through toString lets
        // numeric or string values parse alike, and a non-numeric value throws
        // NumberFormatException.
        val getDrawList: MutableList<LatLng>? = data.checkPathList?.map {
            val lat = it.y.toString().toDouble()
            val lng = it.x.toString().toDouble()
            maxX = Math.max(lng, maxX)
            minX = Math.min(lng, minX)
            maxY = Math.max(lat, maxY)
            minY = Math.min(lat, minY)
            val latLng = LatLng(lat, lng)
            latLng
        }?.toMutableList()
        if (getDrawList == null || getDrawList.isEmpty())
            return
        baiduMap?.run {
            val mOverlayOptions: PolylineOptions = PolylineOptions()
                .addAll(getDrawList)
                .width(10F)
                .color(Color.RED)
            addPolyline(mOverlayOptions)
            // Centre of the bounding box at zoom 15. Points at (lat 39.9, lng 116.3) and (lat
            // 40.1, lng 116.5) give a centre of (40.0, 116.4).
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        (minY + maxY) / 2,
                        (maxX + minX) / 2
                    ), 15f
                )
            )
            // Start marker on the first point, with its icon centred on the point by the 0.5, 0.5
            // anchor.
            val markerOption = MarkerOptions()
            markerOption.draggable(false)
            markerOption.position(getDrawList[0])
            markerOption.anchor(0.5f, 0.5f)
            markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_polyline_start
                    )
                )
            )
            addMarker(markerOption)

            // The end marker is added only for two or more points; a single point gets just the
            // start marker. The 0.5, 0 anchor places the icon's top centre on the last point.
            if (getDrawList.size > 1) {
                val markerOption2 = MarkerOptions()
                markerOption2.draggable(false)
                markerOption2.position(getDrawList[getDrawList.size - 1])
                markerOption2.anchor(0.5f, 0f)
                markerOption2.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.icon_polyline_end
                        )
                    )
                )
                addMarker(markerOption2)
            }
        }
    }

    /**
     * The map's onCreate must receive the saved state before the map is used or its other
     * lifecycle calls arrive. Every action button shares this fragment as its listener.
     */
    private fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<CustomMapView>(R.id.mapView)?.onCreate(savedInstanceState)
        requireView().findViewById<_TextView>(R.id.radio1).setOnClickListener(this)
        requireView().findViewById<_TextView>(R.id.radio2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_reject).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pass).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_end).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_again).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_change).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_scan).setOnClickListener(this)
        // Opening the result section fetches the report status only while result_container is not
        // yet visible, so reopening after it is shown sends no new request.
        requireView().findViewById<ToggleLayout>(R.id.layout_result)
            .setOnOpenChangeListener { open ->
                if (open && requireView().findViewById<LinearLayout>(R.id.result_container).visibility != View.VISIBLE) {
                    fetchReportStatus()
                }
            }
    }

    /**
     * Asks the server for the report status by item id; FetchReportStatusListener handles the
     * Boolean answer.
     */
    private fun fetchReportStatus() {
        val data = LoadData<Boolean>(Api.ReportStatus, this)
        data._setOnLoadingListener(FetchReportStatusListener(this))
        data._refreshData("itemId" to checkId)
    }

    /**
     * Fetches the check info with id and detailId, then on success reloads through loadData with
     * the id only, so that reload carries no detailId.
     */
    internal fun fetchDetail() {
        val data = LoadData<Any>(Api.CheckInfo, this)
        data._setOnLoadingListener(object : LoadData.OnLoadingListener<Any> {
            override fun onSucceed(entity: Any?, msg: String?) {
                loadData._refreshData("id" to checkId)
            }

            override fun onComplete() {

            }
        })
        data._refreshData("id" to checkId, "detailId" to detailId)
    }

    /**
     * Every branch that posts data first checks its required inputs and shows a toast on the first
     * missing one instead of sending.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_scan -> {
                // Scanner result under request 33 only shows a toast in onActivityResult.
                startActivityForResult(Intent(activity, ScanActivity::class.java), 33)
            }
            R.id.tv_confirm -> {
                // A blank report number stops with a toast; otherwise the number is sent with the
                // check id.
                val modeStatus = requireView().findViewById<EditText>(R.id.edit_checkFormId).text
                    .toString()
                if (modeStatus.isBlank()) {
                    showToast("请输入检测报告编号")
                    return
                }
                inputCodeData._refreshData("codeId" to checkId, "checkFormId" to modeStatus)
            }
            // The first step scans the sample QR code (34), whose result must match tv_code. The
            // next step takes a face photo (77) for verification through FaceSendListener.
            R.id.tv_start -> {
                if (!isSend) {
                    startActivityForResult(Intent(activity, ScanActivity::class.java), 34)
                } else {
                    startActivityForResult(
                        Intent(activity, CameraXActivityNew::class.java).putExtra(
                            "isShowFrame",
                            false
                        ), 77
                    )
                }
            }
            // radio1 and radio2 act as one two-way choice: selecting one clears the other.
            R.id.radio1 -> {
                requireView().findViewById<_TextView>(R.id.radio1).isSelected = true
                requireView().findViewById<_TextView>(R.id.radio2).isSelected = false
            }
            R.id.radio2 -> {
                requireView().findViewById<_TextView>(R.id.radio1).isSelected = false
                requireView().findViewById<_TextView>(R.id.radio2).isSelected = true
            }
            // Requires a witness choice and a sample number; mode status and remark may be blank.
            // Choosing radio2 first asks for confirmation in a danger dialog, while radio1 sends
            // at once. Both paths send acceptModeStatus "3".
            R.id.tv_again -> {
                val tv_seeStatus =
                    if (requireView().findViewById<_TextView>(R.id.radio1).isSelected) {
                        "已确认"
                    } else if (requireView().findViewById<_TextView>(R.id.radio2).isSelected) {
                        "不确认"
                    } else {
                        showToast("请选择 见证确认")
                        return
                    }
                val theSampleNumber: String =
                    (requireView().findViewById<EditText>(R.id.edit_theSampleNumber)
                        .text
                        .toString())
                if (theSampleNumber.isBlank()) {
                    showToast("请输入样品编号")
                    return
                }
                val modeStatus =
                    requireView().findViewById<EditText>(R.id.edit_modeStatus).text
                        .toString()
                val remark = requireView().findViewById<EditText>(R.id.edit_remark).text
                    .toString()
                // Local value that shadows the field of the same name. It is null when data or its
                // checkDetail is null.
                val detailId = data?.checkDetail?.id
                if (requireView().findViewById<_TextView>(R.id.radio2).isSelected) {
                    DialogShowUtils.showDangerDialog(
                        activity, "是否对 见证信息 执行未确认操作？",
                        object : DialogShowUtils.Click { override fun oncancel() {}; override fun onConfirm() {
                            endData._refreshData(
                                "acceptModeStatus" to "3",
                                "codeId" to checkId,
                                "seeStatus" to tv_seeStatus,
                                "modeStatus" to modeStatus,
                                "remark" to remark, "detailId" to detailId,
                                "theSampleNumber" to theSampleNumber
                            )
                        }})
                } else {
                    endData._refreshData(
                        "acceptModeStatus" to "3",
                        "codeId" to checkId,
                        "seeStatus" to tv_seeStatus,
                        "modeStatus" to modeStatus,
                        "remark" to remark, "detailId" to data?.checkDetail?.id,
                        "theSampleNumber" to theSampleNumber
                    )
                }
            }
            // Same inputs and checks as tv_again, but it sends acceptModeStatus "2" with no
            // confirmation dialog.
            R.id.tv_change -> {
                val tv_seeStatus =
                    if (requireView().findViewById<_TextView>(R.id.radio1).isSelected) {
                        "已确认"
                    } else if (requireView().findViewById<_TextView>(R.id.radio2).isSelected) {
                        "不确认"
                    } else {
                        showToast("请选择 见证确认")
                        return
                    }
                val theSampleNumber: String =
                    (requireView().findViewById<EditText>(R.id.edit_theSampleNumber)
                        .text
                        .toString())
                if (theSampleNumber.isBlank()) {
                    showToast("请输入样品编号")
                    return
                }
                val modeStatus =
                    requireView().findViewById<EditText>(R.id.edit_modeStatus).text
                        .toString()
                val remark = requireView().findViewById<EditText>(R.id.edit_remark).text
                    .toString()
                endData._refreshData(
                    "acceptModeStatus" to "2",
                    "codeId" to checkId,
                    "seeStatus" to tv_seeStatus,
                    "modeStatus" to modeStatus,
                    "remark" to remark, "detailId" to data?.checkDetail?.id,
                    "theSampleNumber" to theSampleNumber
                )
            }
            // Same inputs and checks again, sending acceptModeStatus "1".
            R.id.tv_end -> {
                val tv_seeStatus =
                    if (requireView().findViewById<_TextView>(R.id.radio1).isSelected) {
                        "已确认"
                    } else if (requireView().findViewById<_TextView>(R.id.radio2).isSelected) {
                        "不确认"
                    } else {
                        showToast("请选择 见证确认")
                        return
                    }
                val theSampleNumber: String =
                    (requireView().findViewById<EditText>(R.id.edit_theSampleNumber)
                        .text
                        .toString())
                if (theSampleNumber.isBlank()) {
                    showToast("请输入样品编号")
                    return
                }
                val modeStatus =
                    requireView().findViewById<EditText>(R.id.edit_modeStatus).text
                        .toString()
                val remark = requireView().findViewById<EditText>(R.id.edit_remark).text
                    .toString()
                endData._refreshData(
                    "acceptModeStatus" to "1",
                    "codeId" to checkId,
                    "seeStatus" to tv_seeStatus,
                    "modeStatus" to modeStatus,
                    "remark" to remark, "detailId" to data?.checkDetail?.id,
                    "theSampleNumber" to theSampleNumber
                )
            }
            // Rejecting starts with a face photo (request 11), which goes to face verification
            // with FaceRejectListener.
            R.id.tv_reject -> {
                startActivityForResult(
                    Intent(activity, CameraXActivityNew::class.java).putExtra(
                        "isShowFrame", false
                    ), 11
                )
            }
            // An entry counts as uploaded only when it has a server id. Checks run in the order
            // self, tag, photo, video, and the first missing one stops with its toast. Only then
            // is a face photo taken (request 22), which goes to verification with
            // FacePassListener.
            R.id.tv_pass -> {
                val isFile90 = photoPhotoAdapter.listData.filter { it.id != null }.isNotEmpty()
                val isFile120 = videoPhotoAdapter.listData.filter { it.id != null }.isNotEmpty()
                val isFile155 = selfPhotoAdapter.listData.filter { it.id != null }.isNotEmpty()
                val isFile166 = tagPhotoAdapter.listData.filter { it.id != null }.isNotEmpty()
                if (!isFile155) {
                    showToast("请上传本人照片")
                    return
                }
                if (!isFile166) {
                    showToast("请上传标识照片")
                    return
                }
                if (!isFile90) {
                    showToast("请上传取样过程照片")
                    return
                }
                if (!isFile120) {
                    showToast("请上传取样过程视频")
                    return
                }

                startActivityForResult(
                    Intent(activity, CameraXActivityNew::class.java).putExtra(
                        "isShowFrame", false
                    ), 22
                )
            }
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is dropped before the request code is
     * examined. Unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Requests 99, 155, 166 and 177 carry media picks. Each one is handed to its upload
            // callback for the matching adapter, and errors are ignored.
            99 -> {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, object :
                    MediaSelectCallback {
                    override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                        VideoUploadCallback(this@MonitorCheckInfoFragment).onSuccess(paths, files, mediaList)
                    }

                    override fun onError(error: String?) {
                    }

                })
            }
            155 -> {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, object :
                    MediaSelectCallback {
                    override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                        SelfPhotoUploadCallback(this@MonitorCheckInfoFragment).onSuccess(paths, files, mediaList)
                    }

                    override fun onError(error: String?) {
                    }

                })
            }
            166 -> {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, object :
                    MediaSelectCallback {
                    override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                        TagPhotoUploadCallback(this@MonitorCheckInfoFragment).onSuccess(paths, files, mediaList)
                    }

                    override fun onError(error: String?) {
                    }

                })
            }
            177 -> {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, object :
                    MediaSelectCallback {
                    override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia>?) {
                        PhotoUploadCallback(this@MonitorCheckInfoFragment).onSuccess(paths, files, mediaList)
                    }

                    override fun onError(error: String?) {
                    }

                })
            }
            // Requests 11, 22 and 77 carry a camera photo path. Each is sent to the face API, and
            // only the listener differs (reject, pass or send).
            11 -> {
                val filePath = data?.getStringExtra("filePath")
                val loadData = LoadData<FaceResult>(Api.Face, this)
                loadData._setOnLoadingListener(FaceRejectListener(this))
                loadData._refreshData("file" to filePath)
            }
            22 -> {
                val filePath = data?.getStringExtra("filePath")
                val loadData = LoadData<FaceResult>(Api.Face, this)
                loadData._setOnLoadingListener(FacePassListener(this))
                loadData._refreshData("file" to filePath)
            }
            33 -> {
                ToastUtils.show("报告为真，已完成归档")
            }
            // The scanned text must equal the check code shown in tv_code. A match opens the
            // camera for one sample photo under request 35; otherwise a mismatch toast is shown.
            34 -> {
                val filePath = data?.getStringExtra("scanResult")
                if (requireView().findViewById<TextView>(R.id.tv_code).text == filePath) {
                    showSelectPhoto(1, 35)
                } else {
                    ToastUtils.show("样品二维码信息不符")
                }
            }
            77 -> {
                val filePath = data?.getStringExtra("filePath")
                val loadData = LoadData<FaceResult>(Api.Face, this)
                loadData._setOnLoadingListener(FaceSendListener(this))
                loadData._refreshData("file" to filePath)
            }
            44 -> {
                data?.getStringExtra("filePath")
            }
            55 -> {
                data?.getStringExtra("filePath")
            }
            // The sample photo taken after a successful scan goes to SamplePhotoUploadCallback.
            35 -> {
                MediaSelectorUtil.handleResult(requestCode, resultCode, data, SamplePhotoUploadCallback(this))
            }
        }
    }

    /**
     * Collects every uploaded file id from the four review adapters into a JSON array, tagging
     * each with its adapter's type code: photo FILE_170, video FILE_180, self FILE_160, tag
     * FILE_130. For example, a photo list holding ids 5 and null adds one entry
     * {"id":5,"type":"FILE_170"}. It then asks for a remark and submits status "2".
     */
    internal fun doReject() {
        val arrayJson = JSONArray()
        for (i in 0 until photoPhotoAdapter.listData.size) {
            val data = photoPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_170")
                arrayJson.put(json)
            }
        }
        for (i in 0 until videoPhotoAdapter.listData.size) {
            val data = videoPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_180")
                arrayJson.put(json)
            }
        }
        for (i in 0 until selfPhotoAdapter.listData.size) {
            val data = selfPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_160")
                arrayJson.put(json)
            }
        }
        for (i in 0 until tagPhotoAdapter.listData.size) {
            val data = tagPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_130")
                arrayJson.put(json)
            }
        }

        // A null remark becomes the string "null" through Kotlin's toString on a nullable value.
        DialogShowUtils.showOpinionDialog2(
            activity,
            "人脸识别成功",
            false,
            object : DialogShowUtils.EditClick { override fun oncancel() {}; override fun onConfirm(remark: String?, isPass: Boolean) {
                auditData._refreshData(
                    "localId" to arrayJson,
                    "remark" to remark.toString(),
                    "itemId" to checkId,
                    "status" to "2"
                )
            }}
        )
    }

    /**
     * Builds the same id array as doReject while recording whether each of the four adapters
     * contributed at least one id. It repeats tv_pass's checks in the same order, then asks for a
     * remark and submits status "1".
     */
    internal fun doPass() {
        val arrayJson = JSONArray()
        var isFile90 = false
        var isFile120 = false
        var isFile155 = false
        var isFile166 = false
        for (i in 0 until photoPhotoAdapter.listData.size) {
            val data = photoPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_170")
                arrayJson.put(json)
                isFile90 = true
            }
        }
        for (i in 0 until videoPhotoAdapter.listData.size) {
            val data = videoPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_180")
                arrayJson.put(json)
                isFile120 = true
            }
        }
        for (i in 0 until selfPhotoAdapter.listData.size) {
            val data = selfPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_160")
                arrayJson.put(json)
                isFile155 = true
            }
        }
        for (i in 0 until tagPhotoAdapter.listData.size) {
            val data = tagPhotoAdapter.listData[i]
            if (data.id != null) {
                val json = JSONObject()
                json.put("id", data.id)
                json.put("type", "FILE_130")
                arrayJson.put(json)
                isFile166 = true
            }
        }
        // Checked after the whole array is built, so a missing category aborts without sending
        // anything.
        if (!isFile155) {
            showToast("请上传本人照片")
            return
        }
        if (!isFile166) {
            showToast("请上传标识照片")
            return
        }
        if (!isFile90) {
            showToast("请上传取样过程照片")
            return
        }
        if (!isFile120) {
            showToast("请上传取样过程视频")
            return
        }
        DialogShowUtils.showOpinionDialog2(
            activity,
            "人脸识别成功",
            true,
            object : DialogShowUtils.EditClick { override fun oncancel() {}; override fun onConfirm(remark: String?, isPass: Boolean) {
                auditData._refreshData(
                    "localId" to arrayJson,
                    "remark" to remark.toString(),
                    "itemId" to checkId,
                    "status" to "1"
                )
            }}
        )
    }

    /**
     * Uses view? because the state can be saved when no view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<CustomMapView>(R.id.mapView)?.onSaveInstanceState(outState)
    }

    /**
     * Forwards the resume event to the map view so it resumes rendering.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<CustomMapView>(R.id.mapView)?.onResume()
    }

    /**
     * Forwards the pause event to the map view.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<CustomMapView>(R.id.mapView)?.onPause()
    }

    override fun onDestroy() {
        // the fragment's view is already gone here when it was destroyed before
        view?.findViewById<CustomMapView>(R.id.mapView)?.onDestroy()
        super.onDestroy()
        // Cancels any pending 5-second reload so it cannot fire after the fragment is destroyed.
        mCompositeDisposable.dispose()
    }

    /**
     * Opens the camera through MediaSelectorUtil, using resultCode as the request code. The photo
     * therefore comes back to onActivityResult under that number; for example, 35 reaches
     * SamplePhotoUploadCallback. Throws if the fragment is not attached to an activity.
     */
    fun showSelectPhoto(count: Int, resultCode: Int) {
        MediaSelectorUtil.takePhoto(activity!!, resultCode)
    }

}
