/*
 * Connects a WebView page with its hosting FragmentActivity in both directions. Methods marked
 * @JavascriptInterface are called by page script, and their UI work is posted through
 * runOnUiThread. The plain methods send data back by loading "javascript:" URLs that call the page
 * functions getData, setTabShow, changeProjectId and nativeCallJs. Project choices from the page
 * are saved into the SPUtil user info under "userinfo" before the activity navigates or closes.
 * Attachment requests go to StatisticPresenter, while URL downloads go through DownloadUtil and
 * report a code and message to nativeCallJs.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.content.Intent
import android.os.Environment
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.presenter.StatisticPresenter
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectIndexWebActivity
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectMainActivity
import com.dorrezo.project.cooperative.system.utils.DownloadUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.zhixiang.szjz.dto.X5Dto
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class StatisticAndroidInterface(private val context :FragmentActivity, private val webView: WebView, private val presenter : StatisticPresenter,private val type : String) {
    /**
     * JS调用安卓方法传递参数，安卓调用JS方法回传数据
     */

    fun testJS(dto: Any,type: String? = null) {
        context.runOnUiThread {
            // The dto is inserted with its toString inside single quotes, and a null type reaches
            // the page as the text "null".
            webView.loadUrl("javascript:getData('$dto','$type')")
        }
    }

    /**
     * JS调用安卓方法传递参数，安卓调用JS方法回传数据
     */
    @JavascriptInterface
    fun testAndroid(request: String) {
        // 测试用：验证此Interface功能
        ToastUtil.toast(MyApplication.application, request)
        // Echo test: shows the page's text as a toast, then answers with a fixed string through
        // getData.
        testJS("我是安卓")
    }

    /**
     * 设置项目
     */
    @JavascriptInterface
    @Throws(
        JSONException::class
    )
    /**
     * optString returns "" for a missing key, so id must be integer text or toInt throws
     * NumberFormatException.
     */
    fun clickProjectToHome(request: String) {
        //拿到选择的工程id跟name放入sp和userInfo中
        val id = JSONObject(request).optString("id")
        val name = JSONObject(request).optString("name")
        val userInfo = SPUtil.getUserInfo()
        userInfo.projectId = id.toInt()
        userInfo.projectName = name
        SPUtil.putObject("userinfo", userInfo)
        //关闭页面
        val intent = Intent()
        // The user info is saved before the broadcast, so receivers of "clickProjectToHome" read
        // the new project before this activity finishes.
        intent.action = "clickProjectToHome"
        context.sendBroadcast(intent)
        context.finish()
    }

    @JavascriptInterface
    fun goProjectPage(str:String?){
        // The argument is only logged and does not affect the navigation.
        LogUtils.d("str:$str")
        context.runOnUiThread{
            ProjectMainActivity.start(context)
        }
    }

    /**
     * 查看附件
     */
    @JavascriptInterface
    fun seeFile(request: String) {
//        request：{\"fileName\":\"${绑定附件的fileName}\",\"fileUrl\":\"${绑定附件的相对路径}\"}
        Log.e("TAG", "接受参数：$request")
        // Gson reads JSON numbers into a Map as Double, so fileName and fileUrl must be JSON
        // strings or the String cast fails. An empty or missing fileUrl does nothing.
        val map = GsonUtils.fromJson(request, Map::class.java)
        val fileName = map["fileName"] as String? ?: ""
        val fileUrl = map["fileUrl"] as String? ?: ""
        if (fileUrl.isNotEmpty()) {
            context.runOnUiThread {
                presenter.getFilePermissionAndDownload(context,fileUrl, fileName = fileName)
            }
        }
    }

    /**
     * 下载附件
     */
    @JavascriptInterface
    fun downloadFile(request: String) {
//        request：{\"fileName\":\"${绑定附件的fileName}\",\"fileUrl\":\"${绑定附件的相对路径}\"}
        Log.e("TAG", "接受参数：$request")
        // Takes the same path as seeFile, since both hand off to getFilePermissionAndDownload.
        val map = GsonUtils.fromJson(request, Map::class.java)
        val fileName = map["fileName"] as String? ?: ""
        val fileUrl = map["fileUrl"] as String? ?: ""
        if (fileUrl.isNotEmpty()) {
            context.runOnUiThread {
                presenter.getFilePermissionAndDownload(context,fileUrl, fileName = fileName)
            }
        }
    }

    /**
     * 进入工程看板
     */
    @JavascriptInterface
    fun goProjectDetail(request: String) {
        /*
        "request": {
           "projectId": "",
           "projectName": ""
        }
         */
        Log.e("TAG", "接受参数：$request")
        val map = GsonUtils.fromJson(request, Map::class.java)
        val projectId = map["projectId"] as String? ?: ""
        val projectName = map["projectName"] as String? ?: ""
        // Both values must be non-empty JSON strings, and projectId must hold integer text for
        // toInt.
        if (projectId.isNotEmpty() && projectName.isNotEmpty()) {

            val userInfo = SPUtil.getUserInfo()
            userInfo.projectId = projectId.toInt()
            userInfo.projectName = projectName
            SPUtil.putObject("userinfo", userInfo)

            context.runOnUiThread {
                ProjectIndexWebActivity.start(context)
            }
        }
    }

    /**
     * appBoard 安卓设置tab是否显示
    */
    fun setTabShow(){
        // The JSON is inserted unquoted, so the page receives it as a JavaScript literal rather
        // than a string.
        val appBoardAuth =GsonUtils.toJson(SPUtil.getUserInfo().appBoardAuth)
        Log.e("TAG",appBoardAuth.toString())
        context.runOnUiThread{
            webView.loadUrl("javascript:setTabShow($appBoardAuth)")
        }
    }
    fun changeProjectId(projectId: String){
        context.runOnUiThread{
            // The id is passed to the page as a quoted string.
            webView.loadUrl("javascript:changeProjectId('$projectId')")
        }
    }

    /**
     * The url parameter holds X5Dto JSON, not a bare URL. The file is saved under external storage
     * in "xiaoyuer/<currentTimeMillis>/", which gives each download its own folder. The name is
     * the last segment of data.fileName, or else of data.url with the query removed. Before
     * decoding, any % not followed by two hex digits becomes %25, so "a%20b%" becomes "a%20b%25"
     * and decodes to "a b%".
     */
    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun downloadFileByUrl(url: String?) {
        // The early return below and both download callbacks cancel this dialog.
        LoadingDialogUtil.showLoadingProgressDialog(context)
        val gson = Gson()
        val x5data = gson.fromJson(url, X5Dto::class.java)
        MyLog.i("url:" + x5data.data?.url)
        // A missing or empty data.url is answered with code "9000" through nativeCallJs.
        if (x5data.data?.url.isNullOrEmpty()) {
            x5data.code = "9000"
            x5data.message = "数据异常，下载失败"
            context.runOnUiThread {
                LoadingDialogUtil.cancelProgressDialog()
                //回调js方法
                webView.loadUrl("javascript:nativeCallJs('$x5data')")
            }
            return
        }
        // 未跟两位十六进制数的 % 先转义为 %25，避免解码失败
        DownloadUtil.get().download(URLDecoder.decode(x5data.data?.url?.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25") ?: "", "utf-8"), Environment.getExternalStorageDirectory().absolutePath + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, lastPathSegment(x5data.data?.fileName) ?: lastPathSegment(x5data.data?.url?.substringBefore('?')), object : DownloadUtil.OnDownloadListener {
//            "9000" -> 数据异常，下载失败
//            "200" -> 下载成功
            override fun onDownloadSuccess(file: File) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    // The code is set before nativeCallJs so the page sees "200", and the file is
                    // opened after that.
                    x5data.code = "200"
                    x5data.message = "下载成功"
                    //回调js方法
                    webView.loadUrl("javascript:nativeCallJs('$x5data')")
                    //直接打开
                    OpenFileUtil.openFileByPath(context, file.absolutePath)
                }
            }

            // Progress is not forwarded to the page.
            override fun onDownloading(progress: Int) {}

            // A failure reports the same "9000" code and message as an empty URL.
            override fun onDownloadFailed(e: Exception) {
                context.runOnUiThread {
                    LoadingDialogUtil.cancelProgressDialog()
                    x5data.code = "9000"
                    x5data.message = "数据异常，下载失败"
                    //回调js方法
                    webView.loadUrl("javascript:nativeCallJs('$x5data')")
                }
            }
        })
    }

    /**
     * Removes everything up to the last '/' or '\', so "docs\report.pdf" gives "report.pdf". A
     * result of "." or ".." becomes null so the URL fallback is used. A name ending in a slash
     * gives "", which is returned as is and does not trigger that fallback.
     */
    private fun lastPathSegment(name: String?): String? {
        val base = name?.substringAfterLast('/')?.substringAfterLast('\\')
        return if (base == "." || base == "..") null else base
    }
}
