/*
 * Declares an empty view and presenter pair; the presenter only inherits BindingPresenter's
 * helpers.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BaseView

interface PunishmentAdditionContract {


    interface View : BaseView {

    }

    abstract class Presenter : BindingPresenter<View>() {

    }


}
