/*
 * Fetches a log's details and its review records, and submits an approval for that log, passing
 * each result to the attached view. Every request is a string map handed to HttpMethod.toSubscribe
 * inside a MySubscriber. Both callbacks of every listener first close the shared loading dialog
 * from LoadingDialogUtil, then report to the view. mView is reached only through safe calls, so a
 * detached view just receives nothing. A successful approval runs both fetch methods again, so the
 * detail and the record list are reloaded after the change.
 */
package com.dorrezo.project.cooperative.system.presenter.log

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsViewRecordBean
import com.dorrezo.project.cooperative.system.contract.log.LogDetailsContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

/**
 * 日志详情p
 */
class LogsDetailsPresenter : BasePresenter<LogDetailsContract.View>(), LogDetailsContract.Presenter {

    override fun downloadFile(fileUrl: String) {
    }

    /**
     * Fetches one log by id. The id is sent under the key "logId" here, while getLogsRecord sends
     * the same id under "id".
     */
    override fun getLogsDetail(logId: String, context: Context?) {
        val param: Map<String, String> = mapOf(
            Pair("logId", logId)
        )
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().getAppService().getLogDetails(param),
            MySubscriber(object : SubscriberOnNextListener<LogsDetailBean> {
                override fun onNext(t: LogsDetailBean?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // A null body counts as a failure, so the view gets showLogsFailed with an
                    // empty message instead of a detail bean.
                    t?.let { mView?.showLogsDetail(it) } ?: mView?.showLogsFailed("")
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // A null error message becomes an empty string, so showLogsFailed is never
                    // handed null.
                    mView?.showLogsFailed(msg ?: "")
                }

            }, context)
        )
    }

    /**
     * Unlike getLogsDetail, context must be non-null here, and failures reach the view as a toast
     * rather than through showLogsFailed.
     */
    override fun getLogsRecord(logId: String, context: Context) {
        val param: Map<String, String> = mapOf(
            Pair("id", logId)
        )
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().getAppService().getLogReviewRecords(param),
            MySubscriber(object : SubscriberOnNextListener<List<LogsViewRecordBean>> {
                override fun onNext(t: List<LogsViewRecordBean>?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // An empty list is still passed to showLogsRecord; only a null body falls back
                    // to a toast with an empty message.
                    t?.let { mView?.showLogsRecord(it) } ?: mView?.onShowToast("")
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast(msg ?: "")
                }

            }, context)
        )
    }

    override fun submitApprove(request: LogApproveRequest, context: Context) {
        // only non-empty fields are sent
        val param: Map<String, String?> = mapOf(
            Pair("logId", request.logId),
            Pair("approveStatus", request.approveStatus),
            Pair("opinion", request.opinion),
            Pair("approvePeopledId", request.approvePeopledId)
        ).filterValues { !it.isNullOrEmpty() }

        // Because the map is filtered, a request whose opinion is null or "" is sent without an
        // opinion key at all. A blank string such as " " is still sent.
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().getAppService().addLogApprove(param),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast("审批成功")
                    // The refresh runs only after the server accepts the approval. Both reload
                    // calls require request.logId to be non-null at this point.
                    getLogsDetail(request.logId!!, context)
                    getLogsRecord(request.logId!!, context)
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Here msg is passed through unchanged, whereas the other error paths in this
                    // class substitute an empty string for null.
                    mView?.onShowToast(msg)
                }

            }, context)
        )
    }

}
