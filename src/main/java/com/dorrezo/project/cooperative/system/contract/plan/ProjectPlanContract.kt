/*
 * Declares the project plan contract. getProjectList defaults showPopup to false, and because
 * context follows it, callers using the default must name context; showProjectList takes showPopup
 * as a plain Boolean.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface ProjectPlanContract {
    interface View : BaseView {
        fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getProjectList(showPopup: Boolean = false, context: Context)
    }
}
