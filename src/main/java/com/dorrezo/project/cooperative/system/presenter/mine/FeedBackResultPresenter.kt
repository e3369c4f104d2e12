/*
 * Loads a single feedback entry by id for display.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackInfoBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackResultContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * Each call sends one request: success passes t.data, possibly null, straight to showFeedBackInfo,
 * code "401" calls showExit, and any other code toasts t.msg using the application instance.
 */
class FeedBackResultPresenter : FeedBackResultContract.Presenter() {
    override fun getFeedBackInfo(id: String) {
        subscribe0(service.getFeedBackInfo(id), object : SimpleObserver<HttpResult<FeedBackInfoBean>>() {
            override fun onNext(t: HttpResult<FeedBackInfoBean>) {
                if (t.isSuccess()) {
                    mView?.showFeedBackInfo(t.data)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
