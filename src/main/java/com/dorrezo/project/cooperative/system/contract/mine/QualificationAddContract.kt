/*
 * Declares an empty View and an empty Presenter; the Presenter only gets typed to this View
 * through BindingPresenter.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface QualificationAddContract {
    interface View : BaseView {

    }

    abstract class Presenter : BindingPresenter<View>() {

    }
}
