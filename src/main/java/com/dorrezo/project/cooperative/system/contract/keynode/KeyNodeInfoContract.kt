/*
 * Declares the contract for viewing and auditing a key node. getPersonInfo loads a KeyNodeInfoBean
 * by id for showList. addAudit sends an ApproveRequest, the request type
 * CertificationApproveContract also uses, and pairs with showAudit.
 */
package com.dorrezo.project.cooperative.system.contract.keynode

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface KeyNodeInfoContract {
    interface View : BaseView {
        fun showExit()
        /**
         * The bean is nullable, so the view must handle a null result.
         */
        fun showList(bean: KeyNodeInfoBean?)
        fun showAudit()
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPersonInfo(id: String)
        abstract fun addAudit(logApproveRequest: ApproveRequest)
    }
}
