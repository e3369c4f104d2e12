/*
 * Declares a minimal contract in which getJHData takes no arguments and pairs with showJHData,
 * which takes a non-null JHInfoBean.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderJHContract {
    interface View : BaseView {
        fun showExit()
        fun showJHData(t: JHInfoBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getJHData()
    }
}
