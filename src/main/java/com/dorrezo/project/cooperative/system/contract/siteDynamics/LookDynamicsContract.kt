/*
 * Declares a read-only pair: the presenter loads one site dynamic by id and passes the resulting
 * LookDynamicsBean to View.showSiteDynamicsIfo.
 */
package com.dorrezo.project.cooperative.system.contract.siteDynamics

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LookDynamicsContract {
    interface View :BaseView{
        fun showSiteDynamicsIfo(template: LookDynamicsBean)
        fun showExit()
    }
    abstract class Presenter: BindingPresenter<View>() {
        abstract fun getSiteDynamics(id: String)
    }
}
