/*
 * Declares a contract whose view has only showExit and whose presenter adds no methods to
 * BindingPresenter.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderWorkContract {
    interface View : BaseView {
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>()
}
