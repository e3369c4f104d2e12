/*
 * Presenter for a single progress record's detail screen. It fetches the record, fetches its audit
 * history and sends an audit decision. Each call goes through HttpMethod.toSubscribe with a
 * MySubscriber wrapping a listener that updates mView, and the update is skipped when the view is
 * null. The three requests are independent and share no state in the presenter.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.plan.AuditProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditHistoryBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.plan.ProgressDetailContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class ProgressDetailPresenter : ProgressDetailContract.Presenter() {
    override fun getProgressDetail(id: String, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getProgressDetail(mapOf(Pair("id", id))),
                MySubscriber(
                    object : SubscriberOnNextListener<ProjectProgressDetailBean> {
                        override fun onNext(t: ProjectProgressDetailBean?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // A null detail body closes the dialog and leaves the screen
                            // unchanged.
                            t?.let { mView?.showDetail(it) }
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            mView?.getDetailFailed(errorMsg ?: "")
                        }
                    },
                    context
                )
            )
    }

    /**
     * Queries the history endpoint keyed by the record id alone, with no project id.
     */
    override fun getProgressAuditList(id: String, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getProgressAuditHistory(
                    mapOf(Pair("id", id))
                ),
                MySubscriber(
                    object : SubscriberOnNextListener<List<ProgressAuditHistoryBean>> {
                        override fun onNext(t: List<ProgressAuditHistoryBean>?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // A null history is shown as an empty list, so the view receives a
                            // list on every success.
                            mView?.showAuditList(t ?: emptyList())
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            LoadingDialogUtil.cancelProgressDialog()
                        }
                    },
                    context
                )
            )
    }

    override fun auditProgress(request: AuditProgressRequest, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.auditProjectProgress(request),
                MySubscriber(
                    object : SubscriberOnNextListener<Any> {
                        override fun onNext(t: Any?) {
                            // Passes back the state from the request that was sent, because the
                            // response is read as Any and not inspected.
                            mView?.showAuditSuccess(request.state)
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            mView?.showAuditFailed(errorMsg ?: "")
                        }
                    },
                    context
                )
            )
    }
}
