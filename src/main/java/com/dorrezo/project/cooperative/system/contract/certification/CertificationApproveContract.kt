/*
 * Declares the contract for reviewing a certification. verifyDetail loads a record by its String
 * id and pairs with showVerifyDetail, which receives the nested
 * CertificationInfoBean.BaseInfoBean. verifyAudit submits an ApproveRequest and pairs with
 * showVerifyAudit.
 */
package com.dorrezo.project.cooperative.system.contract.certification

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface CertificationApproveContract {
    interface View : BaseView {
        fun showExit()
        /**
         * This reuses MyReviewBean, the same type that CertificationAddContract passes to
         * showVerifyCode.
         */
        fun showVerifyAudit(myReviewBean: MyReviewBean)
        fun showVerifyDetail(bean: CertificationInfoBean.BaseInfoBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun verifyAudit(logApproveRequest: ApproveRequest)
        abstract fun verifyDetail(id: String)
    }
}
