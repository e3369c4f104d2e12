/*
 * Requests MyReviewBean data for the given projectId through subscribe0 and sorts the HttpResult.
 * A success sends data to showMyReview, code "401" calls showExit, and anything else shows msg as
 * a toast. The class extends the presenter of DynamicsWorkContract rather than a contract matching
 * its own name, so its mView has that contract's view type.
 */
package com.dorrezo.project.cooperative.system.presenter.siteDynamics

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.DynamicsWorkContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class MyReViewPresenter : DynamicsWorkContract.Presenter() {
    override fun getMyReview(projectId: String) {
        subscribe0(
            service.getMyReview(projectId),
            object :
                SimpleObserver<HttpResult<MyReviewBean>>() {
                override fun onNext(t: HttpResult<MyReviewBean>) {
                    if (t.isSuccess()){
                        mView?.showMyReview(t.data!!)
                    }else if ("401" ==t.code) {
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }
}
