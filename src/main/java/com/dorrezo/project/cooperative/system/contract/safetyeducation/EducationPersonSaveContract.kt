/*
 * Declares a contract in which getPersonSaveInfo takes no parameters. Its counterpart is
 * View.showList, which accepts a nullable list of EducationSaveListBean.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationSaveListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface EducationPersonSaveContract {
    interface View : BaseView {

        fun showExit()

        fun showList(bean: List<EducationSaveListBean>?)
    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getPersonSaveInfo()
    }
}
