/*
 * Declares a single-record lookup contract. getPersonInfo takes an id, and the View's showList
 * receives one non-null EducationInfoBean, with showExit as its other callback.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface EducationPersonInfoContract {
    interface View : BaseView {

        fun showExit()

        fun showList(bean: EducationInfoBean)

    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getPersonInfo(id: String)

    }
}
