/*
 * Declares the contract for the certification list. getVerifyList takes a read-only map of query
 * parameters, and the whole page comes back as one CertificationListBean.
 */
package com.dorrezo.project.cooperative.system.contract.certification

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.certification.CertificationListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface CertificationListContract {
    interface View : BaseView {
        fun showExit()
        fun showVerifyList(certificationListBean: CertificationListBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * The map values are Any, so the compiler checks neither the keys nor the value types.
         */
        abstract fun getVerifyList(map: Map<String, Any>)
    }
}
