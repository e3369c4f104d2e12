/*
 * Declares the person detail contract: the Presenter takes a Map of String to String, and
 * showPersonInfo receives the whole HttpResult around PersonInfoBean rather than the bean alone.
 */
package com.dorrezo.project.cooperative.system.contract.personmanager

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.http.HttpResult

interface PersonManagerInfoContract {
    interface View : BaseView {
        fun showPersonInfo(template: HttpResult<PersonInfoBean>)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPersonInfo(map: Map<String, String>)
    }
}
