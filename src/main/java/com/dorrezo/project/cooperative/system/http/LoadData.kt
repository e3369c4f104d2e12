/*
 * Turns an Api id plus loose call arguments into a Retrofit Observable for the app's HTTP layer.
 * getHttpParams first merges the arguments into one parameter map. It then picks an endpoint and
 * sends the map in one of three ways: as a map, as a JSON string built by toRequestBody, or as a
 * multipart upload read from a file path in the map. Paged list ids also add pageNum, taken from
 * the shifted _getNextPage, and a fixed pageSize. Api.Test never reaches the network because
 * __requestProtocol fakes it, and __onError shows an exit dialog when the server reports the user
 * is not logged in.
 */
package com.dorrezo.project.cooperative.system.http

import android.app.Activity
import android.os.Handler
import android.util.Log

import androidx.fragment.app.Fragment

import com.dorrezo.project.cooperative.system.bean.monitor.TestEntity
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import com.zhusx.core.network.OnHttpLoadingListener

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class LoadData<T> : BaseRetrofitLoadData<Api, T> {
    /**
     * Kept only so __onError has a screen for the exit dialog; it stays null with the
     * single-argument constructor, so no dialog is shown for such loaders.
     */
    private var activity: Activity? = null

    constructor(api: Api?) : super(api)
    constructor(api: Api?, activity: Activity?) : super(api, activity) {
        this.activity = activity
    }

    constructor(api: Api?, fragment: Fragment?) : super(api, fragment) {
        // Read once at construction, so a fragment that is not attached yet leaves this null for
        // the loader's whole life.
        this.activity = fragment?.activity
    }

    /**
     * Builds httpParams from the arguments. A map at index 0 is copied in whole. Each Pair adds
     * one entry keyed by the string form of its first value, and Pairs whose second value is null
     * are dropped. A later entry with the same key replaces an earlier one. For example,
     * (mapOf("a" to 1), "b" to 2, "c" to null) gives {a=1, b=2}. An Array argument is opened and
     * read the same way.
     */
    override fun getHttpParams(id: Api?, vararg data: Any?): Observable<IHttpResult<T>> {
        /* 请求参数集合 */
        val httpParams: MutableMap<String, Any> = java.util.HashMap<String, Any>()

        /* 初始化各个原值及处理参数 */
        for (i in data.indices) {
            if (i == 0 && data[0] is MutableMap<*, *>) httpParams.putAll(data[0] as Map<out String, Any>)
            if (i == 0 && data[0] is Map<*, *>) httpParams.putAll(data[0] as Map<String, Any>)
            if (data[i] is Pair<*, *>) (data[i] as Pair<*, *>)
                .let { pair -> pair.second?.let { second -> httpParams["${pair.first}"] = second } }

            else if (data[i] is Array<*>) (data[i] as Array<Any>).run {
                // Inside an array, only a mutable map at position 0 is copied whole and the other
                // elements count only if they are Pairs; this path is reached when the override
                // below passes data on without a spread.
                for (j in indices) {
                    if (j == 0 && get(0) is MutableMap<*, *>) httpParams.putAll(get(0) as Map<out String, Any>)
                    if (get(j) is Pair<*, *>) (get(j) as Pair<*, *>)
                        .let { pair -> pair.second?.let { second -> httpParams["${pair.first}"] = second } }
                }
            }
        }

        // Each id chooses the body form its endpoint takes: the raw map, a JSON string from
        // toRequestBody, or a multipart part or body.
        return when (id) {
            Api.SeePeople -> cast(HttpMethod.getInstance().getAppService()
                .queryseePeople(httpParams))
            Api.CurrentRole -> cast(HttpMethod.getInstance().getAppService()
                .getCurrentUserRoleInfo(httpParams))
            Api.CheckInfo -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckDetail(toRequestBody(httpParams)))
            Api.DetectionPersonnel -> cast(HttpMethod.getInstance().getAppService()
                .getDetectionPersonalInformation(httpParams))
            Api.City -> {
                // The cities call goes through a separate site service that may be null, so cast
                // can receive null here instead of an Observable.
                val siteService = SiteRetrofit.siteService
                cast(siteService?.queryCitiesCodeTree(toRequestBody(httpParams)))
            }
            Api.MaterialList -> cast(HttpMethod.getInstance().getAppService()
                .getmaterialList(httpParams))
            Api.Batch -> cast(HttpMethod.getInstance().getAppService()
                .getmaterialsBatch(toRequestBody(httpParams)))
            Api.SendPeople -> cast(HttpMethod.getInstance().getAppService()
                .getUserInfoByProjectIdAndPostName(httpParams))
            Api.SampleList -> {
                // Paging keys are written after the caller's entries, so they always replace any
                // pageNum or pageSize passed in; both are sent as strings, with 20 rows per page.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService().materialreport(httpParams))
            }
            Api.SampleList_ -> {
                // Same paging rule as SampleList, sent to a different endpoint.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService().materialreport_(httpParams))
            }
            Api.CheckList -> {
                // Paged like the sample lists: pageNum from _getNextPage and a fixed pageSize of
                // "20".
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService()
                    .materialcheckCodeSearch(httpParams))
            }
            Api.AddCheck -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckCode(toRequestBody(httpParams)))

            Api.CheckAudit -> cast(HttpMethod.getInstance().getAppService()
                .supervisionAudit(toRequestBody(httpParams)))
            //判断是否要送检
            Api.CheckSend -> cast(HttpMethod.getInstance().getAppService()
                .sendMode(toRequestBody(httpParams)))
            //补检之前的查询
            Api.CheckAgain -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckDetailCheckAgain(toRequestBody(httpParams)))
            //补检
            Api.CheckPatch -> cast(HttpMethod.getInstance().getAppService()
                .sendModeAgain(toRequestBody(httpParams)))
            //变更检测
            Api.CheckChange -> cast(HttpMethod.getInstance().getAppService()
                .sendModeChange(toRequestBody(httpParams)))

            Api.AddSaveCheck -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckCodeSave(toRequestBody(httpParams)))
            Api.UpdateCheck -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckCodeModify(toRequestBody(httpParams)))
            //开始上传路径点
            Api.StartUploadLocation -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckPathAdd(toRequestBody(httpParams)))
            //结束上传路径点
            Api.EndUploadLocation -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckPathStatus(toRequestBody(httpParams)))
            Api.AddRecord -> cast(HttpMethod.getInstance().getAppService()
                .addMaterialsApproval(toRequestBody(httpParams)))
            Api.RequestAddLeaveProve -> cast(HttpMethod.getInstance().getAppService()
                .addLeaveProve(toRequestBody(httpParams)))
            Api.UpdateRecord -> cast(HttpMethod.getInstance().getAppService()
                .editMaterialsApproval(toRequestBody(httpParams)))
            Api.RequestAudit -> cast(HttpMethod.getInstance().getAppService()
                .auditMaterials(toRequestBody(httpParams)))
            Api.RequestInfo -> cast(HttpMethod.getInstance().getAppService()
                .getMaterialsApprovalDetail(httpParams))
            Api.TrialList -> {
                // Paged list; pageNum comes from the shifted _getNextPage defined below.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService().appTrialSeachList(httpParams))
            }
            Api.TrialInfo -> cast(HttpMethod.getInstance().getAppService()
                .findTrialCode(httpParams))
            Api.TrialResultList -> {
                // Same fixed paging for the trial result search.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService()
                    .seachTrialResult(httpParams))
            }
            //添加报检计划
            Api.AddTrial -> cast(HttpMethod.getInstance().getAppService()
                .addTrialCode(toRequestBody(httpParams)))
            //获取报检计划
            Api.Trial -> cast(HttpMethod.getInstance().getAppService()
                .seachEntrustDetail(httpParams))
            Api.TrialAudit -> cast(HttpMethod.getInstance().getAppService()
                .supervisorCheck(httpParams))
            Api.UpdateTrial -> cast(HttpMethod.getInstance().getAppService()
                .updateTrialCode(toRequestBody(httpParams)))
            Api.TrialSubmit -> cast(HttpMethod.getInstance().getAppService()
                .updateStatus(httpParams))
            Api.TrialTime -> cast(HttpMethod.getInstance().getAppService()
                .testTime(httpParams))
            Api.TrialAudit2 -> cast(HttpMethod.getInstance().getAppService()
                .supervisorCheckResult(httpParams))
            Api.TrialConfirmStatus -> cast(HttpMethod.getInstance().getAppService()
                .testResultConfirmStatus(httpParams))
            //添加报检结果
            Api.AddTrialResult -> cast(HttpMethod.getInstance().getAppService()
                .addTrialResult(toRequestBody(httpParams)))
            Api.UpdateTrialResult -> cast(HttpMethod.getInstance().getAppService()
                .updateTrialResult(toRequestBody(httpParams)))
            //获取试验结果
            Api.TrialResultInfo -> cast(HttpMethod.getInstance().getAppService()
                .findTrialResult(httpParams))
            Api.DelPhoto -> cast(HttpMethod.getInstance().getAppService()
                .deleteFile(httpParams))
            //验证材料
            Api.CheckInputCode -> cast(HttpMethod.getInstance().getAppService()
                .materialcheckResult(toRequestBody(httpParams)))
            Api.Part -> {
                // Paged the same way as the other list ids.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService().searchTypePart(httpParams))
            }
            Api.CheckHistoryList -> {
                // Paged history search with the usual 20-row page.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService()
                    .materialcheckDetailSearch(httpParams))
            }
            Api.RecordList -> {
                // Paged record search; the paging keys replace any the caller sent.
                httpParams["pageNum"] = "${_getNextPage()}"
                httpParams["pageSize"] = "20"
                cast(HttpMethod.getInstance().getAppService()
                    .searchInspectionRecord(httpParams))
            }
            Api.RoleInfo -> {
                // Logs the number of parameters and the projectId value before fetching personal
                // information.
                Log.d("TAG", "getHttpParams: "+httpParams.size +" "+httpParams["projectId"])
                cast(HttpMethod.getInstance().getAppService()
                    .getPersonalInformation(httpParams))
            }
            Api.OthersPersonnel -> cast(HttpMethod.getInstance().getAppService()
                .listProjectsProjectUser(httpParams))

            Api.Face -> {
                // The "file" entry must be a String path; if it is absent or of another type, the
                // cast throws before any request is made.
                val file = File(httpParams["file"] as String)
                // Sends one form part named "file" with the file's own name, typed image/png; no
                // other parameter goes with it.
                val requestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file)
                val body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestBody)
                cast(HttpMethod.getInstance().getAppService()
                    .checkFace(body))
            }
            Api.Form -> cast(HttpMethod.getInstance().getAppService()
                .getMaterialForm(httpParams))
            //材料进度
            Api.ReportStatus -> cast(HttpMethod.getInstance().getAppService()
                .getReportStatus(httpParams))
            Api.CheckLiving -> {
                // Both "file" and "projectId" must be String entries, or these casts throw.
                val filePath = httpParams["file"] as String
                val projectId = httpParams["projectId"] as String
                Log.d("YYY", "getHttpParams: projectId=$projectId  filePath=$filePath")
                val file = File(filePath)
                // Builds a multipart body with the image as "file" (typed image/jpg) and projectId
                // as a plain text field.
                val builder = MultipartBody.Builder()
                val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
                builder.addFormDataPart(
                    "file",
                    file.name,
                    requestFile
                )
                // Sets the body to multipart/form-data instead of OkHttp's default mixed type; it
                // can follow the parts because the type is only used when build() runs.
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("projectId", projectId)
                cast(HttpMethod.getInstance().getAppService()
                    .checkLivingAndFace(builder.build()))
            }
            Api.CheckLivingHigh -> {
                // Builds the same file-plus-projectId form as CheckLiving, but sends it to the
                // high-level check endpoint.
                val filePath = httpParams["file"] as String
                val projectId = httpParams["projectId"] as String
                Log.d("YYY", "getHttpParams: projectId=$projectId  filePath=$filePath")
                val file = File(filePath)
                val builder = MultipartBody.Builder()
                val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
                builder.addFormDataPart(
                    "file",
                    file.name,
                    requestFile
                )
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("projectId", projectId)
                cast(HttpMethod.getInstance().getAppService()
                    .checkLivingAndFaceHigh(builder.build()))
            }
            Api.CheckFace -> {
                // Same two-field form as CheckLiving, except the image part is typed image/png.
                val filePath = httpParams["file"] as String
                val projectId = httpParams["projectId"] as String
                val file = File(filePath)
                val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
                val builder = MultipartBody.Builder()
                builder.addFormDataPart(
                    "file",
                    file.name,
                    requestFile
                )
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("projectId", projectId)
                cast(HttpMethod.getInstance().getAppService()
                    .checkFaceNew(builder.build()))
            }
            Api.CheckFaceModel -> {
                // Only projectId is passed on and every other parameter is ignored; a missing or
                // non-String projectId throws.
                val projectId = httpParams["projectId"] as String
                cast(HttpMethod.getInstance().getAppService().fetchFaceCheckModel(projectId))
            }
            Api.AnalyzeFace -> {
                // Same png-plus-projectId form as CheckFace, sent to the analysis endpoint.
                val filePath = httpParams["file"] as String
                val projectId = httpParams["projectId"] as String
                val file = File(filePath)
                val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
                val builder = MultipartBody.Builder()
                builder.addFormDataPart(
                    "file",
                    file.name,
                    requestFile
                )
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("projectId", projectId)
                cast(HttpMethod.getInstance().getAppService().anyCheckFaceNew(builder.build()))
            }
            else -> null!!
        }
    }

    /**
     * Api.Test is answered locally: _onStart runs now, and _onComplete gets a new TestEntity two
     * seconds later. Every other id goes to the base class.
     */
    override fun __requestProtocol(id: Api?, vararg data: Any?) {
        /* Api.Test 延迟2秒返回模拟数据 */
        if (id == Api.Test) {
            _onStart()
            // A Handler built with no arguments uses the calling thread's Looper, so this path
            // must be called on a thread that has one, such as the main thread, and the result is
            // delivered there.
            Handler().postDelayed({
                _onComplete(
                    TestEntity() as IHttpResult<T>
                )
            }, 2000)
        } else super.__requestProtocol(id, data)
    }

    /* 把map转化为json字符串 */
    private fun toRequestBody(httpParams:Map<String, Any>): String {
        // Copies each entry into a JSONObject and returns its text, so an empty map gives "{}". An
        // entry that JSONObject.put rejects, such as a NaN double, is logged and left out, while
        // the rest are still sent.
        val jsonObject = JSONObject()
        val set: Set<String> = httpParams.keys
        for (value in set) {
            val obj = httpParams.get(value)
            try {
                jsonObject.put(value, obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return jsonObject.toString()
    }

    /* 下个页码比基类的页码小1 */
    override fun _getNextPage(): Int {
        // Shifts paging down by one from the base class; if the base would return 2, the list
        // requests send pageNum "1".
        return super._getNextPage() - 1
    }

    override fun __onError(
        id: Api?,
        request: HttpRequest?,
        result: IHttpResult<T>?,
        isAPIError: Boolean,
        errorMessage: String?
    ) {
        // The base error handling runs first; the logout dialog is shown in addition to it, never
        // in place of it.
        super.__onError(id, request, result, isAPIError, errorMessage)
        // Matches either an error text containing "未登录" or a result code of exactly the string
        // "401"; a null message or result simply fails that half of the test.
        if (errorMessage?.contains("未登录") == true || result?.code == "401") {
            activity?.let {
                ToastUtil.showExitDialog(it)
            }
        }

    }

    /** Listener that hears a request's data and its end, whatever the outcome. */
    interface OnLoadingListener<T> : OnHttpLoadingListener<Api, IHttpResult<T>> {
        /**
         * Gets the result's data and message only when a load completes; on errors onSucceed is
         * not called.
         */
        fun onSucceed(entity: T?, msg: String?)
        /**
         * Called after every completed or failed load, so it suits clean-up such as hiding a
         * loading view.
         */
        fun onComplete()
        /**
         * Start events are ignored by default, so implementers only need onSucceed and onComplete.
         */
        override fun onLoadStart(id: Api, request: HttpRequest) {}
        /**
         * The order is fixed: onSucceed sees the data first, then onComplete runs.
         */
        override fun onLoadComplete(id: Api, request: HttpRequest, result: IHttpResult<T>) {
            onSucceed(result.data, result.message)
            onComplete()
        }

        /**
         * Errors only trigger onComplete, and isAPIError and the message are dropped, so an
         * implementer that needs them must override this method.
         */
        override fun onLoadError(id: Api, request: HttpRequest, result: IHttpResult<T>?, isAPIError: Boolean, errorMessage: String?) =
            onComplete()
    }
}
