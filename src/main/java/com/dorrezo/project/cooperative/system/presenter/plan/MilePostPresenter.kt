/*
 * Loads a project's milestone list ten items at a time. The current page number is kept in the
 * presenter, so refresh and load-more calls share one counter, and the loading dialog is closed
 * after either outcome.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.plan.MilePostPageBean
import com.dorrezo.project.cooperative.system.contract.plan.MilePostContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class MilePostPresenter : MilePostContract.Presenter() {
    private var pageNo = 0
    private val pageSize = 10
    var projectId: String? = null

    override fun getListData(isRefresh: Boolean, context: Context) {
        // A refresh restarts at page 0. A load-more advances the page before the request, so pages
        // 0, 1, 2 are asked for in order.
        if (isRefresh) pageNo = 0 else pageNo++
        val map = mapOf(
            Pair("projectId", projectId),
            Pair("pageNum", pageNo.toString()),
            Pair("pageSize", pageSize.toString())
        )
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getMilePostPage(map),
                MySubscriber(
                    object : SubscriberOnNextListener<MilePostPageBean> {
                        override fun onNext(t: MilePostPageBean?) {
                            // isRefresh is passed back with the list, which is null when the
                            // response body is null.
                            mView?.showListData(isRefresh, t?.list)
                            LoadingDialogUtil.cancelProgressDialog()
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            // Undo the advance after a failed load-more. At page 1 a failure
                            // returns the counter to 0, so the next load-more asks for page 1
                            // again; the pageNo > 0 check keeps it from going negative.
                            if (!isRefresh && pageNo > 0) pageNo--
                            mView?.getListFailed(errorMsg ?: "")
                            LoadingDialogUtil.cancelProgressDialog()
                        }
                    },
                    context
                )
            )
    }
}
