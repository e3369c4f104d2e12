/*
 * Turns a tapped menu entry into navigation. Each public route overload takes a function item from
 * one of several menu models. A native item's router code goes to the private dispatcher, which
 * starts the matching screen. A web item goes through a two-step token exchange and then opens in
 * WebActivity. The web path looks up an API address for the tenant, signs a request, points the
 * shared HttpMethod at that address, restores the default base URL on reply, and appends the
 * returned token, tenant id and cookie to the page address. Some codes first need permissions plus
 * location, a server access check, a site-platform login saved through SPUtil, or a bottom-sheet
 * chooser. Native routing only proceeds once a project has been chosen.
 */
package com.dorrezo.project.cooperative.system.utils

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.LeaderWorkBean
import com.dorrezo.project.cooperative.system.bean.TokenBean
import com.dorrezo.project.cooperative.system.bean.TokenDataBean
import com.dorrezo.project.cooperative.system.bean.TokenReturnBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncChildren
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.TokenUrlBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity
import com.dorrezo.project.cooperative.system.ui.activity.WebViewActivity
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationListActivity
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillListActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialListActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan.PlanListActivity
import com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement.ContractAndSupplermentListActivity
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.CooperationListActivity
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.DangerBigWorkActivity
import com.dorrezo.project.cooperative.system.ui.activity.debit.DebitListActivity
import com.dorrezo.project.cooperative.system.ui.activity.disease.DiseaseWriteActivity
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationListActivity
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveRecordActivity
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.DutyAttendanceActivity
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.PartyASignInActivity
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetWorkActivity
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveListActivity
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorHomeActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.ui.activity.outcome.OutComeListActivity
import com.dorrezo.project.cooperative.system.ui.activity.personmanager.PersonManagerListActivity
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectPlanActivity
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectProgressActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.ce.CheckEvaluationActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.dm.DataManagementActivity
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddHiddenActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddQualifiedRecordActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.DraftsListActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ResumptionActivity
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.AdditionListActivity
import com.dorrezo.project.cooperative.system.ui.activity.risk.DutyItemsActivity
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskCheckListActivity
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesListActivity
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationWorkActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsWorkActivity
import com.dorrezo.project.cooperative.system.ui.activity.statistics.FrequencyGraphActivity
import com.dorrezo.project.cooperative.system.ui.activity.statistics.StatementActivity
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaListActivity
import com.dorrezo.project.cooperative.system.widget.MessageDialog

import com.hjq.toast.ToastUtils

import io.reactivex.observers.DisposableObserver

import java.net.URLEncoder

object RouterUtils {

    /**
     * Request body for the API-address lookup; only tenantId is set, and it is overwritten on
     * every requestTokenURL call.
     */
    var tokenUrlBean = TokenUrlBean()
    /**
     * Wrapper sent by requestToken; its data is replaced with tokenDataBean before each token
     * request.
     */
    var tokenBean = TokenBean()
    /**
     * Fields rebuilt and signed on every requestToken call; the object is shared, so each call
     * overwrites the previous call's values.
     */
    var tokenDataBean = TokenDataBean()
    private var locationPer = arrayOf(
        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    private fun fillUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        // 获取本地保存的 Token，并进行 URL 编码
        val token = URLEncoder.encode(SPUtil.getUrlToken(MyApplication.getInstance()), "UTF-8")
        // 判断 URL 是否已有参数
        return if (url.contains("?")) {
            // 如果 URL 中有 "?"，追加 Token 参数
            "$url&token=$token"
        } else {
            // 如果 URL 中没有 "?"，添加 "?" 以及 Token 参数
            "$url?token=$token"
        }
    }


    /**
     * Routes an item from the user's function list. Only for code RYGL-YRYD is the item id stored
     * on the application first. Native items then go to the code dispatcher and web items to the
     * token exchange.
     */
    fun route(item: UserInfo.AppFunctions2, activity: FragmentActivity) {
        if (item.router == "RYGL-YRYD"){
            try {
                // Any exception here is caught and dropped, so failing to store the id never stops
                // the navigation below.
                MyApplication.getInstance().setPersonArchId(item.id)
            }catch (e:Exception){

            }
        }
        // True sends the router code to the dispatcher; false uses the item's web address instead.
        if (item.isNativeOrNot) {
            val router = item.router
            route(router, activity)
        } else {
            val url = item.nonNativeAddr
            if (url.isNullOrEmpty()) {
                // Toast text means "no content to visit yet"; a null or empty address stops here.
                ToastUtil.toast(activity, "暂无访问内容")
            } else {
                // The item's own address is the page to open; the host to get a token from is
                // looked up separately by requestTokenURL.
                requestTokenURL(url, item.name, activity)
            }
        }
    }

    /**
     * Same flow as the UserInfo.AppFunctions2 overload, for AllFuncChildren items whose id is
     * converted with toLong before being stored.
     */
    fun route(item: AllFuncChildren, activity: FragmentActivity) {
        if (item.router == "RYGL-YRYD"){
            try {
                // If the conversion or the setter throws, the catch below swallows it and routing
                // continues without a stored id.
                MyApplication.getInstance().setPersonArchId(item.id.toLong())
            }catch (e:Exception){

            }
        }
        if (item.nativeOrNot) {
            val router = item.router
            route(router, activity)
        } else {
            val url = item.nonNativeAddr
            if (url.isNullOrEmpty()) {
                ToastUtil.toast(activity, "暂无访问内容")
            } else {
                requestTokenURL(url, item.name, activity)
            }
        }
    }

    /**
     * Same flow for MainFuncBean, with the item logged first.
     */
    fun route(item: MainFuncBean,activity: FragmentActivity){
        MyLog.i(item.toString())
        if (item.router == "RYGL-YRYD"){
            try {
                // toLongOrNull turns a null or non-numeric id into null, so "12" stores 12 while
                // "12a" stores null.
                MyApplication.getInstance().setPersonArchId(item.id?.toLongOrNull())
            }catch (e:Exception){
            }
        }
        if (item.nativeOrNot) {
            val router = item.router
            route(router, activity)
        } else {
            val url = item.nonNativeAddr
            if (url.isNullOrEmpty()) {
                ToastUtil.toast(activity, "暂无访问内容")
            } else {
                requestTokenURL(url, item.name, activity)
            }
        }
    }

    /**
     * Same flow for LeaderWorkBean, which keeps its code in route and its title in moduleName;
     * here the id is stored without a try block.
     */
    fun route(item: LeaderWorkBean, activity: FragmentActivity) {
        if (item.route == "RYGL-YRYD"){
            MyApplication.getInstance().setPersonArchId(item.id)
        }
        if (item.nativeOrNot) {
            val router = item.route
            route(router, activity)
        } else {
            val url = item.nonNativeAddr
            if (url.isNullOrEmpty()) {
                ToastUtil.toast(activity, "暂无访问内容")
            } else {
                // A null module name becomes an empty page title through orEmpty.
                requestTokenURL(url, item.moduleName.orEmpty(), activity)
            }
        }
    }

    /**
     * Maps a router code to a screen. A null or empty code returns without feedback. Otherwise a
     * saved project name is required, and codes not listed fall to a "feature under development"
     * toast.
     */
    private fun route(router: String?, activity: FragmentActivity) {
        if (router.isNullOrEmpty()) {
            return
        }
        // 检查项目信息是否已选择
        if (TextUtils.isEmpty(SPUtil.getUserInfo().projectName)) {
            // The project check runs before the when, so it applies to every code, including those
            // that only show a toast.
            ToastUtil.toast(activity, "请先选择项目")
            return
        }

        // 根据不同的路由跳转到不同的页面
        when (router) {
            "RYGL-BJ" -> activity.startActivity(Intent(activity, AdditionListActivity::class.java))
            "RYGL-QQGL" -> activity.startActivity(Intent(activity, RepairActivity::class.java))
            "RYGL-RYLZ" -> activity.startActivity(Intent(activity, ResumptionActivity::class.java))
            "RYGL-SMRZ" -> activity.startActivity(Intent(activity, CertificationListActivity::class.java))
            "RYGL-WDKQ" -> activity.startActivity(Intent(activity, KaoqinActivity::class.java))
            "RYGL-YRYD" -> activity.startActivity(Intent(activity, PersonArchivesListActivity::class.java))
            "RYGL-ZBDK" -> activity.startActivity(Intent(activity, DutyAttendanceActivity::class.java))
            "RYGL-ZZSP" -> activity.startActivity(Intent(activity, QualificationApproveListActivity::class.java))
            "RYGL-CJDWRYGL" -> activity.startActivity(Intent(activity, PersonManagerListActivity::class.java))
            "RYGL-QJD" -> activity.startActivity(Intent(activity, LeaveRecordActivity::class.java))
            "RYGL-JFQD" -> activity.startActivity(Intent(activity, PartyASignInActivity::class.java))
            "SGXZ-BGGL" -> activity.startActivity(Intent(activity, ChangeManagerListActivity::class.java))
            "SGXZ-HJGL" -> activity.startActivity(Intent(activity, DebitListActivity::class.java))
            "SGXZ-JLZF" -> activity.startActivity(Intent(activity, MeasureListActivity::class.java))
            "SGXZ-ZXHJ" -> PricingManageActivity.start(activity)
            "TYGN-GJJD" -> activity.startActivity(Intent(activity, KeyNodeListActivity::class.java))
            "TYGN-RZGL" -> activity.startActivity(Intent(activity, LogManagerActivity::class.java))
            "TYGN-WZGL" -> activity.startActivity(Intent(activity, MaterialListActivity::class.java).putExtra("type", 0))
            "TYGN-XCDT" -> activity.startActivity(Intent(activity, SiteDynamicsWorkActivity::class.java))
            "TYGN-XZGL" -> activity.startActivity(Intent(activity, CooperationListActivity::class.java))
            "TYGN-ZLGL" -> DataManagementActivity.start(activity)// 项目资料
            "TYGN-HTGL" -> ActivityUtils.startActivity(activity, ContractAndSupplermentListActivity::class.java)
            "TYGN-HYGL" -> activity.startActivity(Intent(activity, MeetWorkActivity::class.java))
            "TYGN-SFQZ" -> ActivityUtils.startActivity(activity, VisaListActivity::class.java)
            "TYGN-CGZL" -> ActivityUtils.startActivity(activity, OutComeListActivity::class.java)
            "TYGN-JCKP" -> CheckEvaluationActivity.start(activity)//项目考评
            "ZAGL-GQJY" -> activity.startActivity(Intent(activity, EducationListActivity::class.java))
            "ZAGL-SJJY" -> activity.startActivity(Intent(activity, SafetyEducationWorkActivity::class.java))
            "ZAGL-FXGK" -> RiskCheckListActivity.start(activity)//风险管控
            "WDGC",
            "ZAGL-WDGC" -> activity.startActivity(Intent(activity, DangerBigWorkActivity::class.java))
            "ZAGL-ZAXJ" -> activity.startActivity(Intent(activity, QualityListActivity::class.java))
            "ZAGL-ZAJSJD" -> activity.startActivity(Intent(activity, ExchangeActivity::class.java))
            "YQFK-YQSJTB" -> {
                // The current project name is read at tap time and passed as an extra.
                val intent = Intent(activity, DiseaseWriteActivity::class.java)
                intent.putExtra("projectName", SPUtil.getUserInfo().projectName)
                activity.startActivity(intent)
            }
            "SJFX-YHTMPCT" -> activity.startActivity(Intent(activity, FrequencyGraphActivity::class.java))//隐患统计频次图
            "SJFX-XMYHHZB" -> activity.startActivity(Intent(activity, StatementActivity::class.java))//项目隐患汇总表
            "SJFX-YDGL" -> requestPermissions(activity)
            "JCGL-YCLBY" -> {
                // The three JCGL codes share this flow and differ only in the index extra (0, 1 or
                // 2) given to MonitorHomeActivity. The screen opens only after the permission
                // group is granted and location services are on; otherwise the location dialog is
                // shown.
                ZZPermissionUtil.requestPermission(Permission.摄像头存储定位权限, object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        if (LocationTools.isLocationEnabled(activity)) {
                            activity.startActivity(Intent(activity, MonitorHomeActivity::class.java).putExtra("index", 0))
                        } else {
                            openLocation(activity)
                        }
                    }

                    override fun onDenied() {
                        ToastUtil.toast(activity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                        // After the toast asking for file and camera permission, the user is sent
                        // to the app's system settings page to grant them by hand.
                        PermissionUtils.launchAppDetailsSettings()
                    }
                })
            }
            "JCGL-CLJC" -> {
                ZZPermissionUtil.requestPermission(Permission.摄像头存储定位权限, object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        if (LocationTools.isLocationEnabled(activity)) {
                            activity.startActivity(Intent(activity, MonitorHomeActivity::class.java).putExtra("index", 1))
                        } else {
                            openLocation(activity)
                        }
                    }

                    override fun onDenied() {
                        ToastUtil.toast(activity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                        PermissionUtils.launchAppDetailsSettings()
                    }
                })
            }
            "JCGL-XCSY" -> {
                ZZPermissionUtil.requestPermission(Permission.摄像头存储定位权限, object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        if (LocationTools.isLocationEnabled(activity)) {
                            // Index 2 here; keep these three branches in step when changing
                            // permission or location handling.
                            activity.startActivity(Intent(activity, MonitorHomeActivity::class.java).putExtra("index", 2))
                        } else {
                            openLocation(activity)
                        }
                    }

                    override fun onDenied() {
                        ToastUtil.toast(activity, "请打开文件和拍照权限再使用该功能，否则无法使用")
                        PermissionUtils.launchAppDetailsSettings()
                    }
                })
            }
            "JHJD-JDGL" -> ProjectProgressActivity.start(activity)//总进度
            "JHJD-JHGL" -> ProjectPlanActivity.start(activity)//制定计划
            "ZHGD-SBJK" -> siteLogin(activity,"SBJK")//特种设备
            "ZHGD-SPHY" -> siteLogin(activity,"SPHY")//视频会议
            "ZHGD-SPJK" -> siteLogin(activity,"SPJK")//视频监控
            "ZHGD-LWSMZ" -> siteLogin(activity,"LWRYSMZ")//劳务实名制
            "ZHGD-HJJC" -> siteLogin(activity,"HJJC")//环境监测
            "ZAGL-ZRZQD" -> DutyItemsActivity.start(activity)//责任清单
            "YJGL-YJYL"-> activity.startActivity(Intent(activity, DrillListActivity::class.java))//应急演练
            "YJGL-YJFA"-> activity.startActivity(Intent(activity, PlanListActivity::class.java))//应急方案
            "YJGL-YJWZ"-> activity.startActivity(Intent(activity, MaterialListActivity::class.java).putExtra("type",1))//应急物资
            "ZAGL-ZAXJ-XZXJ" -> addXunjian(activity)

            "ZAGL-WDGC-JTXBTZ", "RYGL-YRYD-JTXBTZ" -> {
                // Both codes only tell the user to upload from the desktop client; no screen
                // opens.
                ToastUtil.toast(activity, "请前往电脑端上传")
            }
            "WEB" -> {
                // Opens a fixed address with a fixed title, whichever item was tapped.
                WebViewActivity.startActivity(activity, "http://contract-preview.example/contractmanage/contractReview", "测试")
            }
            else -> {
                // A new code must be added to this when; ZHGD codes also need a matching type in
                // siteLogin.
                ToastUtil.toast(activity, "该功能开发中，敬请期待")
            }
        }
    }

    /**
     * Asks whether to turn on location. OK dismisses and opens the system location settings,
     * Cancel only dismisses. In neither case is the original route resumed, so the user has to tap
     * the entry again.
     */
    internal fun openLocation(activity: FragmentActivity) {
        MessageDialog(activity)
            .setMessage("你尚未开启定位功能，去开启?")
            .setOnViewClickListener(object : MessageDialog.OnViewClickListener {
                override fun onOkButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                    LocationTools.startLocationSettings(activity)
                }

                override fun onCancelButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                }
            }).show()
    }

    // 请求获取 token 的接口地址
    private fun requestTokenURL(url: String, name: String, activity: FragmentActivity) {
        // Looks up where to request a token for this tenant, then hands the result to
        // requestToken. The loading dialog shown here is closed in either callback.
        LoadingDialogUtil.showLoadingProgressDialog(activity)
        // The tenant id is re-read on every call into the shared request bean.
        tokenUrlBean.tenantId = SPUtil.getTenantId(MyApplication.getInstance())
        HttpMethod.getInstance().requestTokenURL(MySubscriber(object : SubscriberOnNextListener<List<TokenUrlBean?>?> {
            override fun onNext(nodata: List<TokenUrlBean?>?) {
                // Closed before the result is checked, so requestToken runs without a loading
                // dialog.
                LoadingDialogUtil.cancelProgressDialog()
                // Only the first entry's apiAddr is used. An empty list, a null first entry or an
                // empty address ends the flow with no message.
                if (nodata != null) {
                    if (nodata.isNotEmpty()) {
                        val nonNativeAddr = nodata[0]?.apiAddr
                        if (!nonNativeAddr.isNullOrEmpty()) {
                            // Argument order matters: the looked-up API address goes first as
                            // requestUrl, the item's page address second as nonNativeAddr.
                            requestToken(nonNativeAddr, url, name, activity)
                        }
                    }
                }
            }

            override fun onError(code: String, message: String) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, message)
            }
        }, activity), tokenUrlBean)
    }

    //请求带token地址
    internal fun requestToken(requestUrl: String, nonNativeAddr: String, name: String, activity: FragmentActivity) {
        // Builds and signs the token request, points HttpMethod at the API host, and on success
        // opens the page with the token attached.
        tokenDataBean.tenantId = SPUtil.getTenantId(activity)
        // This is string concatenation, not addition: the digits 6000 are appended to the
        // millisecond clock, so a reading of 123 gives "1236000".
        tokenDataBean.expiredIn = System.currentTimeMillis().toString() + "6000"
        tokenDataBean.redirectUrl = "/"
        // accountName is the saved user's tel field.
        tokenDataBean.accountName = SPUtil.getUserInfo().user.tel
        // Field order and separators are fixed here, and this exact string is what ZxAES.encrypt
        // turns into the signature. Reordering it changes the signature.
        val strEncrypt = ("accountName=" + tokenDataBean.accountName + "&tenantId="
                + tokenDataBean.tenantId + "&redirectUrl=" + tokenDataBean.redirectUrl
                + "&expiredIn=" + tokenDataBean.expiredIn)
        MyLog.i("加密字符串：" + strEncrypt)
        tokenDataBean.signature = ZxAES.encrypt(strEncrypt)
        // tokenBean carries tokenDataBean as the body passed to requestToken below.
        tokenBean.Setdata(tokenDataBean)
        val httpMethod = HttpMethod.getInstance()

        // geturl must yield at least two parts. With fewer, the method returns before the base URL
        // is touched and nothing opens.
        if (HttpUrlUtil.geturl(requestUrl).size < 2) return
        // Part 0 becomes HttpMethod's base URL and part 1 is passed as the request argument below.
        // The base URL stays switched until a callback restores HttpMethod.BASE_URL.
        httpMethod.changeBaseUrl(HttpUrlUtil.geturl(requestUrl)[0] as String)
        httpMethod.requestToken(MySubscriber(object : SubscriberOnNextListener<TokenReturnBean?> {
            override fun onNext(nodata: TokenReturnBean?) {
                // Restored first in both callbacks, before the response is used.
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                val urlEncoder = URLEncoder.encode(nodata?.accessToken ?: "", "utf-8")
                val cookie = URLEncoder.encode(SPUtil.getCookie(), "utf-8")
                val token = nodata?.accessToken ?: ""
                // A missing or empty token opens nothing. Otherwise "page" becomes
                // "page?token=T&tenantId=N&ck=C" and "page?a=1" becomes
                // "page?a=1&token=T&tenantId=N&ck=C", with T and C URL-encoded.
                if (token.isNotEmpty()) {
                    val url =
                        nonNativeAddr + (if (nonNativeAddr.contains("?")) "&" else "?") + "token=" + urlEncoder + "&tenantId=" + SPUtil.getTenantId(MyApplication.getInstance()) + "&ck=" + cookie
                    // The token is also passed unencoded as the fourth argument; inside this
                    // branch it is never null.
                    WebActivity.start(
                        activity, url, name,
                        nodata?.accessToken.toString()
                    )
                }
            }

            override fun onError(code: String, message: String) {
                httpMethod.changeBaseUrl(HttpMethod.BASE_URL)
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(activity, message)
            }
        }, activity), HttpUrlUtil.geturl(requestUrl)[1] as String, tokenBean)
    }


    /**
     * Asks the server through isGetFunction whether the user may open the monthly overview. True
     * starts MonthlyOverviewActivity; false toasts that the user has no permission for this
     * feature.
     */
    private fun requestPermissions(activity: FragmentActivity) {
        LoadingDialogUtil.showLoadingProgressDialog(activity)

        HttpMethod.getInstance()
            .isGetFunction(
                MySubscriber(
                    object : SubscriberOnNextListener<Boolean> {
                        override fun onNext(aBoolean: Boolean?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            if (aBoolean!!) {
                                activity.startActivity(Intent(activity, MonthlyOverviewActivity::class.java))
                            } else {
                                ToastUtil.toast(activity, "暂无使用该功能的权限！")
                            }
                        }

                        override fun onError(code: String, message: String) {
                            LoadingDialogUtil.cancelProgressDialog()
                            ToastUtil.toast(activity, message)
                        }
                    },
                    activity
                )
            )
    }

    // 登录工地平台，获取 token 及项目信息
    private fun siteLogin(activity: FragmentActivity,type:String) {
        // Without SiteRetrofit.siteService no login is attempted; the toast says the project
        // cannot use this function and to contact the administrator.
        if (SiteRetrofit.siteService == null) {
            ToastUtil.toast(activity, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }

        // onStart shows the loading dialog, and onNext, onError and onComplete each close it, so
        // it is closed whatever the outcome.
        HttpMethod.getInstance().siteLogin(object : DisposableObserver<SiteResult<SiteLoginModel>>() {
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, activity)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onStart() {
                LoadingDialogUtil.showLoadingProgressDialog(activity)
            }

            override fun onNext(resourceBeanHttpResult: SiteResult<SiteLoginModel>) {
                LoadingDialogUtil.cancelProgressDialog()
                // Code "200" saves the site token and the project id, phone and name through
                // SPUtil before starting the screen, so they are in place when it opens. "401"
                // shows the exit dialog, "500" shows the server description, and any other code
                // does nothing visible.
                if (resourceBeanHttpResult.code == "200") {
                    SPUtil.putSiteToken(activity, resourceBeanHttpResult.data!!.smartSiteToken)
                    SPUtil.putSiteId(activity, resourceBeanHttpResult.data!!.projectInfo!!.projectId)
                    SPUtil.putSitePhone(activity, resourceBeanHttpResult.data!!.projectInfo!!.phone)
                    SPUtil.putSiteName(activity, resourceBeanHttpResult.data!!.projectInfo!!.name)
                    // These type strings must match what the ZHGD branches pass, e.g. ZHGD-LWSMZ
                    // passes LWRYSMZ. An unmatched type saves the login data but opens nothing.
                    when(type){
                        "HJJC" -> activity.startActivity(Intent(activity, EnvironmentalActivity::class.java))
                        "SBJK" -> activity.startActivity(Intent(activity, SpecialDeviceActivity::class.java))
                        "SPHY" -> activity.startActivity(Intent(activity, MeetingActivity::class.java))
                        "SPJK" -> activity.startActivity(Intent(activity, VideoActivity::class.java))
                        "LWRYSMZ" -> activity.startActivity(Intent(activity, LaborerActivity::class.java))
                    }

                } else if (resourceBeanHttpResult.code == "401") {
                    ToastUtil.showExitDialog(activity)
                } else if ("500" == resourceBeanHttpResult.code) {
                    ToastUtils.show(resourceBeanHttpResult.description)
                }
            }
        })
    }

    /**
     * 添加巡检功能
     */
    private fun addXunjian(activity: FragmentActivity) {
        // Shows a bottom dialog of entry choices. Each of the first four entries closes the dialog
        // and then starts its screen; item5 only closes it.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_zhian, null)

        //关键节点检查
        val check: TextView = view.findViewById(R.id.check)
        //合格记录表
        val item2 = view.findViewById<TextView>(R.id.item2)
        //隐蔽检查
        val hidden = view.findViewById<TextView>(R.id.hidden)
        //巡检草稿箱
        val drafts = view.findViewById<TextView>(R.id.tv_drafts)
        val item5 = view.findViewById<TextView>(R.id.item5)

        // Shown before the listeners are set; this method finishes on the main thread before any
        // tap is handled, so the listeners are attached in time.
        DialogUtil.customViewShowBottom(activity, view)
        check.setOnClickListener {
            // Dismissing before the start keeps the sheet from still showing when the user comes
            // back.
            DialogUtil.dismissDialog()
            activity . startActivity (Intent(activity, KeyNodeListActivity::class.java))
        }
        item2.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity,AddQualifiedRecordActivity::class.java))
        }
        hidden.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity,AddHiddenActivity::class.java))
        }
        drafts.setOnClickListener {
            DialogUtil.dismissDialog()
            activity.startActivity(Intent(activity,DraftsListActivity::class.java))
        }
        item5.setOnClickListener { DialogUtil.dismissDialog() }
    }

}
