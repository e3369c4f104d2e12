/*
 * Backs the approval screen for a certification: verifyDetail fetches one record by id and
 * verifyAudit submits a decision as an ApproveRequest. Both replies are routed the same way:
 * success to the view, code "401" to showExit, and anything else to a toast of msg.
 */
package com.dorrezo.project.cooperative.system.presenter.certification

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationApproveContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class CertificationApprovePresenter : CertificationApproveContract.Presenter() {

    /**
     * 认证信息详情
     */
    override fun verifyDetail(id: String) {
        subscribe0(service.getVerifyDetail(id), object : SimpleObserver<HttpResult<CertificationInfoBean.BaseInfoBean>>() {
            override fun onNext(t: HttpResult<CertificationInfoBean.BaseInfoBean>) {
                if (t.isSuccess()) {
                    // A success with null data is silently ignored, with neither a view call nor a
                    // toast.
                    t.data?.let { mView?.showVerifyDetail(it)  }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    /**
     * 认证审批
     */
    override fun verifyAudit(logApproveRequest: ApproveRequest) {
        // The audit reply hands the view a MyReviewBean, not a refreshed detail, and a success
        // with a null body again produces no reaction.
        subscribe0(service.verifyAudit(logApproveRequest), object : SimpleObserver<HttpResult<MyReviewBean>>() {
            override fun onNext(t: HttpResult<MyReviewBean>) {
                if (t.isSuccess()) {
                    t.data?.let { mView?.showVerifyAudit(it) }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

}
