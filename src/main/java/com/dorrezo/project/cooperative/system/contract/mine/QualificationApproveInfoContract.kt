/*
 * Declares the contract for reviewing one qualification. Two Presenter calls take the item's
 * String id, one for its details and one for its approval records, and the View has a callback for
 * each, plus showExamine and showExit.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.mine.QualificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface QualificationApproveInfoContract {
    interface View : BaseView {
        fun showInfo(qualificationInfoBean: QualificationInfoBean)
        fun showApproveList(qualificationInfoBean: List<ApprovalDynamicsBean>)
        fun showExamine()
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getInfo(id: String)
        abstract fun getApprove(id: String)
        /**
         * Takes a LogApproveRequest, a request type from the logs package.
         */
        abstract fun getExamine(request: LogApproveRequest)
    }
}
