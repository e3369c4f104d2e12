/*
 * Declares a contract with one load, getLeadershipdisplay, which pairs with showLeadershipdisplay
 * taking a JHJDInfBean.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHJDInfBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderJHJDContract {
    interface View : BaseView {
        fun showExit()
        fun showLeadershipdisplay(bean: JHJDInfBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * showToast is a nullable Boolean that defaults to false, so callers may leave it out.
         * Overriding implementations inherit the default, and null is also accepted.
         */
        abstract fun getLeadershipdisplay(showToast: Boolean? = false)
    }
}
