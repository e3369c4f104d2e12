/*
 * Page scripts call these methods on a WebView background thread, not the main thread, so any step
 * that touches views or opens a file is posted with runOnUiThread. downloadFileByUrl sends the
 * page's own request object back, with code and message added.
 */
package com.dorrezo.project.cooperative.system.utils

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

import org.json.JSONObject

import java.io.File

/**
 * The JS object "AndroidWebView" of plain web pages: close the page, and download a file then
 * open it. Replies go to the page's nativeCallJs as {code, message, data}.
 */
class BaseAndroidInterface(private val activity: Activity, private val webView: WebView) {

    @JavascriptInterface
    fun finishWebView() {
        activity.finish()
    }

    /** request: {"data": {"url": ..., "fileName": ...}}; code 200 on success, 9000 on failure. */
    @JavascriptInterface
    fun downloadFileByUrl(request: String) {
        // Unparseable request text becomes an empty object, which then fails the url check and
        // gets a 9000 reply.
        val reply = try { JSONObject(request) } catch (e: Exception) { JSONObject() }
        val data = reply.optJSONObject("data")
        val url = data?.optString("url").orEmpty()
        if (url.isEmpty()) {
            answer(reply, "9000", "数据异常，下载失败")
            return
        }
        // Only the last path segment is kept, taken from fileName or else from the url, so the
        // file lands directly in dir.
        val name = File(data?.optString("fileName").orEmpty().ifEmpty { FileUtils.getFileName(url) }).name
        val dir = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "download/${System.currentTimeMillis()}")
        DownloadUtil.get().download(url, dir.absolutePath + File.separator, name, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                answer(reply, "200", "下载成功")
                activity.runOnUiThread { OpenFileUtil.openFileByPath(activity, file.absolutePath) }
            }

            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadFailed(e: Exception) {
                answer(reply, "9000", "数据异常，下载失败")
            }
        })
    }

    private fun answer(reply: JSONObject, code: String, message: String) {
        reply.put("code", code).put("message", message)
        // quote makes the JSON text a JavaScript string literal, so nativeCallJs receives a string
        // it must parse.
        val text = JSONObject.quote(reply.toString())
        activity.runOnUiThread { webView.loadUrl("javascript:nativeCallJs($text)") }
    }
}
