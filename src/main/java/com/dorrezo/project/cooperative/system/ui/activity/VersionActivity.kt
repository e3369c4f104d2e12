/*
 * Shows an about screen with a link that opens an external page in a browser, and holds a version
 * check that can download and install an update. getLastVersion requests version data with OkHttp
 * on a background thread and parses it with Gson. On a zero code it moves to the UI thread to
 * offer an update dialog. Confirming the dialog hands the app path to the update library's
 * DownloadManager, whose listener creates, advances and closes the UpdateProgressDialog held in
 * updateProgressDialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.UpdateBean
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.UpdateProgressDialog
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class VersionActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {

    override fun initPresenter(): SimplePresenter = SimplePresenter()

    override fun initView() {
        setTitle("关于我们")
        showBackwardViewIco(R.drawable.back)

        findViewById<TextView>(R.id.beianTextView).setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // startActivity throws when no app can handle the view intent, so the failure is
            // caught and reported with a toast instead of crashing.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.toast(this, "没有找到浏览器")
            }
        }
    }

    //下载进度弹窗
    private var updateProgressDialog: UpdateProgressDialog? = null

    /**
     * 获取最新版本
     */
    private fun getLastVersion() {
        // The call is enqueued, so onFailure and onResponse run on an OkHttp worker thread, not
        // the main thread.
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url("http://update.example/app-admin/api/version/app/version?systemType=Android&&versionCode=3.1.9")
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                val gson = Gson()
                // string() consumes the body, which can be read only once, and the whole JSON is
                // mapped onto UpdateBean.
                val updateBean = gson.fromJson<UpdateBean>(response.body!!.string(), UpdateBean::class.java)
                // Any non-zero code ends handling with no dialog and no message.
                if (updateBean.code != 0) {
                    return
                }

                // Dialogs and views may be touched only on the main thread, so the result is
                // handed back there before anything is shown.
                runOnUiThread {
                    showVersion(updateBean)
                    //检查更新
                    if (updateBean.updateType) {
                        // The trailing lambda starts the download; a null appPath shows a toast
                        // instead.
                        DialogUtil.showUpDateDialog(mAc, updateBean,"以后再说", "立即更新") {
                            val url = updateBean.appPath
                            if (url != null) {
                                val configuration = UpdateConfiguration()
                                configuration.setEnableLog(true) //设置是否打印下载日志
                                    .setJumpInstallPage(true) //下载完成后自动跳转安装界面
                                    .setOnDownloadListener(object : OnDownloadListener {
                                        override fun start() {
                                            // Closing any earlier dialog first keeps a restarted
                                            // download from leaving an old dialog on screen.
                                            if (updateProgressDialog != null) {
                                                updateProgressDialog!!.colseDialog()
                                            }
                                            updateProgressDialog = UpdateProgressDialog(this@VersionActivity, updateBean)
                                            updateProgressDialog!!.initDialog()
                                        }

                                        override fun downloading(max: Int, progress: Int) {
                                            // Converts progress into a whole percentage: 512 of
                                            // 2048 gives 25.0, which is truncated to 25. A max of
                                            // 0 gives NaN or Infinity, which toInt turns into 0 or
                                            // Int.MAX_VALUE.
                                            val curr = (progress.toDouble() / max * 100.0).toInt()
                                            if (updateProgressDialog != null) {
                                                updateProgressDialog!!.setProgress(curr)
                                            }
                                        }

                                        override fun done(apk: File) {
                                            // Done, cancel and error all close the dialog only if
                                            // it exists and is still showing. The reference is
                                            // kept afterwards, and start closes it again on the
                                            // next download.
                                            if (updateProgressDialog != null && updateProgressDialog!!.isShowing) {
                                                if (updateProgressDialog != null) {
                                                    updateProgressDialog!!.colseDialog()
                                                }
                                            }
                                        }

                                        override fun cancel() {
                                            // 用户取消下载时触发
                                            if (updateProgressDialog != null && updateProgressDialog!!.isShowing) {
                                                if (updateProgressDialog != null) {
                                                    updateProgressDialog!!.colseDialog()
                                                }
                                            }
                                        }

                                        override fun error(e: Exception) {
                                            // 下载出现异常时触发
                                            if (updateProgressDialog != null && updateProgressDialog!!.isShowing) {
                                                if (updateProgressDialog != null) {
                                                    updateProgressDialog!!.colseDialog()
                                                }
                                            }
                                        }
                                    })
                                // The APK is saved under a fixed name, and the configuration makes
                                // the library log progress and open the installer once the file is
                                // ready.
                                DownloadManager.getInstance(mAc)
                                    .setApkName("xiaoyuer.apk")
                                    .setConfiguration(configuration)
                                    .setApkUrl(url)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .download()
                            } else {
                                showToast("未获取到下载路径")
                            }
                        }
                    }
                }
            }
        })
    }

    private fun showVersion(updateBean: UpdateBean) {}

    override fun getContentViewId(): Int = R.layout.activity_version

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VersionActivity::class.java))
        }
    }
}
