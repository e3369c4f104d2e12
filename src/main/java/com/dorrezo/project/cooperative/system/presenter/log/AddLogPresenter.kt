/*
 * Sends the log-editing screen's requests: template, existing record, title, file upload, and
 * saving a log as final, as draft or as an update. Each method builds its call from the HttpMethod
 * singleton's appService. It wraps a SubscriberOnNextListener in MySubscriber with the given
 * context and hands both to toSubscribe, and the listener reports the outcome to mView. The
 * template and title requests read the shared static LogManagerActivity.projectId, so that value
 * must already hold the current project. The template, record and upload callbacks close the
 * loading dialog on success and on error, while the save methods leave the dialog alone.
 */
package com.dorrezo.project.cooperative.system.presenter.log

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.bean.logs.AddLogsRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateBean
import com.dorrezo.project.cooperative.system.contract.log.AddLogContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddLogPresenter : BasePresenter<AddLogContract.View>(), AddLogContract.Presenter {
    override fun getLogsTemplate(fillTypeId: String, context: Context) {
        val params = mapOf(
            "fillTypeId" to fillTypeId,
            "projectId" to LogManagerActivity.projectId
        )
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getLogsTemplate(params),
            MySubscriber(object : SubscriberOnNextListener<LogsTemplateBean> {
                override fun onNext(t: LogsTemplateBean?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // A null template is dropped: the view gets neither a template nor an error.
                    t?.let { mView?.showTemplateView(it) }
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast(msg)
                }
            }, context)
        )
    }

    override fun getLogsRecord(logId: String, context: Context) {
        val params = mapOf("logId" to logId)
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getLogDetails(params),
            MySubscriber(object :SubscriberOnNextListener<LogsDetailBean>{
                override fun onNext(t: LogsDetailBean?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // A null body counts as a failure, so showLogsFailed receives an empty
                    // message, the same as an error that carries no message.
                    t?.let { mView?.showLogsDetail(it) } ?:
                    mView?.showLogsFailed("")
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.showLogsFailed(msg?:"")
                }
            }, context)
        )
    }

    override fun addLogs(request: AddLogsRequest, context: Context?) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.addLogs(request),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    mView?.addLogsSuccess()
                }

                override fun onError(code: String?, msg: String?) {
                    // When the server error has no message, a fixed fallback text is passed
                    // instead.
                    mView?.addLogsFailed(msg?:"添加失败")
                }
            }, context)
        )
    }

    override fun addDraftLogs(request: AddLogsRequest, context: Context?) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.addDraftLogs(request),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    mView?.addDraftSuccess()
                }

                override fun onError(code: String?, msg: String?) {
                    mView?.addDraftFailed(msg?:"添加失败")
                }
            }, context)
        )
    }

    override fun updateLogs(request: AddLogsRequest, context: Context?) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.updateLogs(request),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    // An update reports through addLogsSuccess and addLogsFailed, as a new log
                    // does, so the view cannot tell the two apart from the callback alone.
                    mView?.addLogsSuccess()
                }

                override fun onError(code: String?, msg: String?) {
                    mView?.addLogsFailed(msg?:"添加失败")
                }
            }, context)
        )
    }

    override fun getLogsTitle(context: Context) {
        val params = mapOf("projectId" to LogManagerActivity.projectId)
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getLogsTitle(params),
            MySubscriber(object :SubscriberOnNextListener<String>{
                override fun onNext(t: String?) {
                    // A null title becomes an empty string, so showLogsTitle always gets a
                    // non-null value.
                    mView?.showLogsTitle(t?:"")
                }

                override fun onError(code: String?, msg: String?) {
                    mView?.onShowToast(msg)
                }
            }, context)
        )
    }

    /**
     * Uploads one file as multipart form data and passes the server's reply to callback rather
     * than to mView, so the caller decides what to do with the stored file's id, name and path.
     */
    override fun uploadFile(
        fileType: String,
        filePath: String,
        context: Context,
        callback: (LogsFileData) -> Unit
    ) {
        val file = File(filePath)
        // Any fileType other than the three listed falls to the else branch, which
        // toMediaTypeOrNull cannot parse, so mediaType becomes null and the file body carries no
        // media type.
        val mediaType = when (fileType) {
            "logFile" -> "text/plain"
            "logPicture" -> "image/png"
            "logVideo" -> "video/*"
            else -> ""
        }.toMediaTypeOrNull()
        val requestFile = RequestBody.create(mediaType, file)
        // The file part keeps the local file's own name, and the same fileType string is also sent
        // as a separate "type" form field next to it.
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val type = MultipartBody.Part.createFormData("type", fileType)
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.uploadLogFile(fileToUpload, type),
            MySubscriber(object : SubscriberOnNextListener<List<LogsFileBean>> {
                override fun onNext(t: List<LogsFileBean>?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Only the first element of the returned list is used, with its id, name and
                    // path copied into LogsFileData's id, fileName and fileUrl. A null list
                    // produces no callback.
                    t?.first()?.let { callback(
                        LogsFileData(
                            id = it.id,
                            fileName = it.name,
                            fileUrl = it.path
                        )
                    ) }
                }

                // On failure the callback is never called. The dialog closes and the message is
                // shown to the user.
                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast(msg)
                }
            }, context)
        )
    }
}
