/*
 * Declares the contract for a plan list. Unlike the other list contracts, it is requested by a
 * single projectId String rather than a parameter map.
 */
package com.dorrezo.project.cooperative.system.contract.contingencymanagement

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PlanListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface PlanListContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPlanList(projectId: String)
    }

    interface View : BaseView {
        fun showExit()
        /**
         * The list is nullable, so null and an empty list are separate cases for the view.
         */
        fun showList(bean: List<PlanListBean>?)
    }
}
