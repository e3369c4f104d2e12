/*
 * Declares the view and presenter pair for a screen that shows one site dynamic and its approval
 * statuses, and lets the user examine it or change its top setting. The presenter binds to View
 * through BindingPresenter and reports each load or action back through the matching show method,
 * with showError for failures.
 */
package com.dorrezo.project.cooperative.system.contract.siteDynamics

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface ApprovalDynamicsContract {
    interface View :BaseView{
        fun showSiteDynamicsIfo(template: LookDynamicsBean)
        fun showApprovalDynamicsStatus(template: List<ApprovalDynamicsBean>)
        fun showExamine()
        fun showTopping()
        fun showExit()
        fun showError(msg: String)

    }
    abstract class Presenter: BindingPresenter<View>() {
        abstract fun getSiteDynamics(id: String)
        abstract fun getApprovalDynamicsStatus(id: String)
        abstract fun getExamine(request: LogApproveRequest)
        abstract fun topping(id: String, top: Int)
    }
}
