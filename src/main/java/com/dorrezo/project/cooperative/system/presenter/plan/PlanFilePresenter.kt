/*
 * Loads a project's plan files in pages of ten. It uses the same page counter rule as the
 * milestone list: numbering starts at 0 and is shared between refresh and load-more calls.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.plan.PlanFilePageBean
import com.dorrezo.project.cooperative.system.contract.plan.PlanFileContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener

class PlanFilePresenter : PlanFileContract.Presenter() {
    private var pageNo = 0
    private val pageSize = 10
    var projectId: String? = null

    override fun getListData(isRefresh: Boolean, context: Context) {
        // The page is advanced before the request, so two load-more calls after a refresh ask for
        // pages 1 and 2.
        if (isRefresh) pageNo = 0 else pageNo++
        val map = mapOf(
            Pair("projectId", projectId),
            Pair("pageNum", pageNo.toString()),
            Pair("pageSize", pageSize.toString())
        )
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getPlanFilePage(map),
                MySubscriber(
                    object : SubscriberOnNextListener<PlanFilePageBean> {
                        override fun onNext(t: PlanFilePageBean?) {
                            // isRefresh goes back to the view with the list, which is null when
                            // the body is null.
                            mView?.showListData(isRefresh, t?.list)
                        }

                        override fun onError(code: String?, errorMsg: String?) {
                            // A failed load-more steps back one page, never below 0, so the same
                            // page is asked for again next time.
                            if (!isRefresh && pageNo > 0) pageNo--
                            mView?.getListFailed(errorMsg ?: "")
                        }
                    },
                    context
                )
            )
    }
}
