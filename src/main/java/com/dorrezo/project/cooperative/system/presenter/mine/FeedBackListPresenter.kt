/*
 * Requests the feedback list for the given parameter map and routes the response to the view:
 * success shows the list, code "401" triggers showExit, and other codes toast t.msg through the
 * application instance.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackListBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * 反馈列表
 */
class FeedBackListPresenter : FeedBackContract.ListPresenter() {
    override fun getFeedBackList(map: Map<String, Any>) {
        subscribe0(service.getFeedBackList(map), object : SimpleObserver<HttpResult<FeedBackListBean>>() {
            override fun onNext(t: HttpResult<FeedBackListBean>) {
                if (t.isSuccess()) {
                    // The !! makes a successful response without data throw here rather than
                    // reaching the view.
                    mView?.showFeedBackList(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
