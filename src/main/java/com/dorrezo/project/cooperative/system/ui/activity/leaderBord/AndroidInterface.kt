/*
 * Bridges a WebView page and native code: methods marked @JavascriptInterface take the page's JSON
 * request text, copy chosen fields into a parameter map and pass it to the presenter, or they
 * change stored user info and close the activity. The constructor's type decides whether the
 * stored project id goes into these maps, and no projectId is sent when it equals "施工建设". Replies
 * to the page go through webView.loadUrl with a javascript: URL, always posted to the UI thread
 * because bridge calls arrive on a WebView background thread. downloadFileByUrl parses its request
 * into X5Dto, downloads with DownloadUtil and reports the outcome to the page's nativeCallJs.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderWebViewPresenter
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectMainActivity
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.zhixiang.szjz.dto.X5Dto
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder

/**
 * 用于原生和h5进行交互的类
 */

class AndroidInterface(private val context: Activity,
                       web: WebView,
                       mPresenter: LeaderWebViewPresenter,
                       private val type:String) {

    private val webView: WebView = web
    private val presenter: LeaderWebViewPresenter = mPresenter

    /**
     * Turns backslashes into slashes so File.name keeps only the last segment, and blanks "." or
     * "..". For example "docs\\report.pdf" gives "report.pdf" and "a/.." gives "".
     */
    private fun lastPathSegment(name: String): String {
        val segment = File(name.replace('\\', '/')).name
        return if (segment == "." || segment == "..") "" else segment
    }
    /**
     * 测试方法
     */
    fun testJS(dto: Any,type:String?=null) {
        // Both values go into single-quoted JavaScript strings, so a null type reaches the page as
        // 'null'.
        context.runOnUiThread {
            webView.loadUrl("javascript:getData('$dto','$type')")
        }
    }

    @JavascriptInterface
    fun testAndroid(request: String) {
        ToastUtil.toast(MyApplication.application,request )
        // Replies through testJS without a type, so the page gets getData('我是安卓','null').
        testJS("我是安卓")
    }

    /**
     * 点击项目返回到首页
     */
    @JavascriptInterface
    fun clickProjectToHome(request: String){
        // optString gives "" for a missing key, so "id" must hold digit text or Integer.parseInt
        // below throws.
        val projectId = JSONObject(request).optString("id")
        val projectName = JSONObject(request).optString("name")
        val userInfo = SPUtil.getUserInfo()
        userInfo.projectId = Integer.parseInt(projectId)
        userInfo.projectName = projectName
        // The new project is stored before the broadcast, so receivers of "clickProjectToHome" can
        // read it before this activity finishes.
        SPUtil.putObject("userinfo",userInfo)
        val broadcastIntent = Intent()
        broadcastIntent.action = "clickProjectToHome"
        context.sendBroadcast(broadcastIntent)
        context.finish()
    }

    /**
     * 获取项目出勤率排行
     */
    @JavascriptInterface
    fun getProjectAttendanceLeaderBoard(request: String){
        // This local type shadows the constructor property and holds the "typeOne" date type.
        // optString never returns null, so only an empty value leaves the map empty.
        val type = JSONObject(request).optString("typeOne")
        val mapData = mutableMapOf<String,Any>()
        if (!type.isNullOrEmpty()){
            mapData["dateType"] = type
        }
        presenter.getProjectAttendanceLeaderBoard(mapData)
    }


    /**
     * 获取项目当日出勤情况
     */
    @JavascriptInterface
    fun getProjectCurrentDayAttendance(){
        presenter.getProjectCurrentDayAttendance()
    }


    /**
     * 获取项目检查记录统计类型占比
     */
    @JavascriptInterface
    fun getProjectInspectionCount(request: String){
        val dateType = JSONObject(request).optString("typeThree")
        val inspectionType = JSONObject(request).optString("typeTwo")
        val mapData = mutableMapOf<String,Any>()
        // When type is "施工建设" the map holds at most inspectionType and dateType. Any other type
        // adds the project id from SPUtil.
        if (type != "施工建设"){
            val projectId = SPUtil.getProjectId()
            mapData["projectId"] = projectId
        }
        if (!inspectionType.isNullOrEmpty()){
            mapData["inspectionType"] = inspectionType
        }
        if (!dateType.isNullOrEmpty()){
            mapData["dateType"] = dateType
        }
        presenter.getProjectInspectionCount(mapData)
    }


    /**
     * 获取项目检查情况
     */
    @JavascriptInterface
    fun getProjectInspectionOverview(request: String){
        // The page keys typeSix, typeFour and typeFive become dateType, inspectionType and
        // levelType. Only non-empty values are added to the map.
        val dateType = JSONObject(request).optString("typeSix")
        val inspectionType = JSONObject(request).optString("typeFour")
        val levelType = JSONObject(request).optString("typeFive")
        val mapData = mutableMapOf<String,Any>()
        if (type != "施工建设"){
            val projectId = SPUtil.getProjectId()
            mapData["projectId"] = projectId
        }
        if (!dateType.isNullOrEmpty()){
            mapData["dateType"] = dateType
        }

        if (!inspectionType.isNullOrEmpty()){
            mapData["inspectionType"] = inspectionType
        }

        if (!levelType.isNullOrEmpty()){
            mapData["levelType"] = levelType
        }
        presenter.getProjectInspectionOverview(mapData)
    }


    /**
     * 获取检查问题整改情况
     */
    @JavascriptInterface
    fun getProjectInspectionDealRanking(request: String){
        // typeSeven becomes dealType and typeEight becomes order, each only when non-empty.
        val dealType = JSONObject(request).optString("typeSeven")
        val order = JSONObject(request).optString("typeEight")
        val mapData = mutableMapOf<String,Any>()
        if (!dealType.isNullOrEmpty()){
            mapData["dealType"] = dealType
        }
        if (!order.isNullOrEmpty()){
            mapData["order"] = order
        }
        if (type != "施工建设"){
            val projectId = SPUtil.getProjectId()
            mapData["projectId"] = projectId
        }
        presenter.getProjectInspectionDealRanking(mapData)
    }


    /**
     * 获取项目教育进场统计
     */
    @JavascriptInterface
    fun getEducationCount(request: String){
        // typeNine becomes dateType. The projectId rule is the same one used by the inspection
        // requests.
        val dateType = JSONObject(request).optString("typeNine")
        val mapData = mutableMapOf<String,Any>()
        if (!dateType.isNullOrEmpty()){
            mapData["dateType"] = dateType
        }
        if (type != "施工建设"){
            val projectId = SPUtil.getProjectId()
            mapData["projectId"] = projectId
        }
        presenter.getEducationCount(mapData)
    }


    /**
     * 获取项目技术总数
     */
    @JavascriptInterface
    fun getTechnicalCount(){
        // Takes no request text. For the "施工建设" type the presenter receives an empty map.
        val mapData = mutableMapOf<String,Any>()
        if (type != "施工建设"){
            val projectId = SPUtil.getProjectId()
            mapData["projectId"] = projectId
        }
        presenter.getTechnicalCount(mapData)
    }


    /**
     * 获取大额合同统计
     */
    @JavascriptInterface
    fun getBigContractDetails(){
        val mapData = mutableMapOf<String,Any>()
        // Unlike the other requests, this one ignores type and always sends the stored user's
        // acCompanyUserId.
        mapData["acUserId"] = SPUtil.getUserInfo().user.acCompanyUserId
        presenter.getBigContractDetails(mapData)
    }

    /**
     * 跳转到项目页面
     */
    @JavascriptInterface
    fun goProjectPage() {
        ProjectMainActivity.start(context)
    }

    /**
     * 关闭页面，顺面从前端跳转到原生
     */
    @JavascriptInterface
    fun finishWebView(){
        context.finish()
    }


    /**
     * 从h5端下载了文件到本地
     */
    @JavascriptInterface
    fun downloadFileByUrl(url: String) {
        // Despite its name, url holds JSON text that Gson turns into X5Dto.
        MyLog.i("url显示:$url")
        val x5Dto = Gson().fromJson(url, X5Dto::class.java)
        // Each "%" not followed by two hex digits becomes "%25", so URLDecoder does not reject
        // stray percent signs. For example "100%.pdf" becomes "100%25.pdf", which decodes back to
        // "100%.pdf".
        MyLog.i("url1:${URLDecoder.decode(x5Dto.data?.url?.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25") ?: "", "utf-8")}")
        // A missing or empty URL skips the download and reports code "9000" straight to the page.
        if (x5Dto.data?.url.isNullOrEmpty()) {
            x5Dto.code = "9000"
            x5Dto.message = "数据异常，下载失败"
            context.runOnUiThread {
                webView.loadUrl("javascript:nativeCallJs('${x5Dto}')")
            }
        } else {
            val fileName: String?
            fileName = lastPathSegment(x5Dto.data?.fileName ?: x5Dto.data!!.url!!.substringBefore('?'))
            // Each download goes into its own folder, xiaoyuer/<current millis>/ under external
            // storage, so files with the same name do not clash.
            DownloadUtil.get()
                    .download(URLDecoder.decode(x5Dto.data!!.url?.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
                            , "utf-8")
                            , "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}xiaoyuer${File.separator}${System.currentTimeMillis()}${File.separator}"
                            , fileName
                            , object : DownloadUtil.OnDownloadListener {
                        /**
                         * 下载成功
                         */
                        override fun onDownloadSuccess(file: File) {
                            // The listener may run off the UI thread, so the dto update, the page
                            // callback and opening the file are all posted with runOnUiThread.
                            MyLog.i("下载成功${file.absolutePath}")
                            context.runOnUiThread {
                                // The same x5Dto instance is changed and sent back through its
                                // string form, so the page sees the original data with the new
                                // code and message.
                                x5Dto.code = "200"
                                x5Dto.message = "下载成功"
                                webView.loadUrl("javascript:nativeCallJs('$x5Dto')")
                                OpenFileUtil.openFileByPath(context, file.absolutePath)
                            }
                        }

                        /**
                         * 下载进度
                         * @param progress
                         */
                        override fun onDownloading(progress: Int) {

                        }

                        /**
                         * 下载异常信息
                         * @param e
                         */
                        override fun onDownloadFailed(e: Exception) {
                            // Failure sends the same code "9000" and message as an empty URL, so
                            // the page cannot tell the two cases apart.
                            MyLog.i("下载失败${e.localizedMessage}")
                            context.runOnUiThread {
                                x5Dto.code = "9000"
                                x5Dto.message = "数据异常，下载失败"
                                webView.loadUrl("javascript:nativeCallJs('$x5Dto')")
                            }

                        }
                    })
        }
    }

}
