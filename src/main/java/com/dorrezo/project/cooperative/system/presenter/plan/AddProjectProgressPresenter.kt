/*
 * Presenter for the screen that adds or edits a project progress record. It fetches an existing
 * record and its audit list, loads the list of progress states, and submits the form. Each method
 * builds one request on the shared HttpMethod service and wraps a listener in MySubscriber. It
 * hands both to toSubscribe, and the listener forwards results to mView, which may be null.
 * projectId must be set before getProgressAuditList for it to be sent, and progressStateList is
 * only filled once getProgressState succeeds.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.plan.AddProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.FilterBean
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditListBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.plan.AddProjectProgressContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

import io.reactivex.Observable

class AddProjectProgressPresenter : AddProjectProgressContract.Presenter() {
    /**
     * Holds the latest state list from getProgressState. It stays null until that call succeeds,
     * and a later null response overwrites it with null.
     */
    var progressStateList: List<FilterBean>? = null
    /**
     * Sent as projectId by getProgressAuditList; a null or empty value leaves the parameter out of
     * the request.
     */
    var projectId: String? = null

    override fun getProgressDetail(id: String, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getProgressDetail(mapOf(Pair("id", id))),
                MySubscriber(
                    object : SubscriberOnNextListener<ProjectProgressDetailBean> {
                        override fun onNext(t: ProjectProgressDetailBean?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // A null body closes the dialog but shows nothing.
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
     * Unlike getProgressDetail, id may be null here. For example, id null with projectId 7 sends
     * only projectId=7, while both null sends an empty map.
     */
    override fun getProgressAuditList(id: String?, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getProgressAuditList(
                    // only non-empty parameters are sent
                    mapOf(Pair("progressId", id), Pair("projectId", projectId))
                        .filterValues { !it.isNullOrEmpty() }
                ),
                MySubscriber(
                    object : SubscriberOnNextListener<List<ProgressAuditListBean>> {
                        override fun onNext(t: List<ProgressAuditListBean>?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            t?.let { mView?.showAuditList(it) }
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // Audit list failures report through the same getDetailFailed callback
                            // as the detail request, with an empty message when none is given.
                            mView?.getDetailFailed(errorMsg ?: "")
                        }
                    },
                    context
                )
            )
    }

    override fun getProgressState(showPopup:Boolean?, context: Context) {
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getProjectProgressState(),
                MySubscriber(
                    object : SubscriberOnNextListener<List<FilterBean>> {
                        override fun onNext(t: List<FilterBean>?) {
                            // Stored before the view is notified, because the success callback
                            // carries only showPopup and the list can only be reached through this
                            // field.
                            progressStateList = t
                            mView?.getProgressStateSuccess(showPopup)
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                        }
                    },
                    context
                )
            )
    }

    override fun submit(request: AddProgressRequest, context: Context) {
        var observable: Observable<HttpResult<Any>>? = null
        // A request with a null or empty id creates a new record, and a non-empty id edits that
        // record. Both paths share the same success and failure callbacks.
        observable = if (request.id.isNullOrEmpty()) {
            HttpMethod.getInstance().appService.addProjectProgress(request)
        } else {
            HttpMethod.getInstance().appService.editProjectProgress(request)
        }
        HttpMethod.getInstance()
            .toSubscribe(
                observable,
                MySubscriber(
                    object : SubscriberOnNextListener<Any> {
                        override fun onNext(t: Any?) {
                            mView?.addSuccess()
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            mView?.addFailed(errorMsg ?: "")
                        }
                    },
                    context
                )
            )
    }
}
