/*
 * Declares the contract for a drill list. getPlanList takes a mutable HashMap of query parameters,
 * and showList pairs with it.
 */
package com.dorrezo.project.cooperative.system.contract.contingencymanagement

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface DrillListContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPlanList(map: HashMap<String, Any>)
    }

    interface View : BaseView {
        fun showExit()
        /**
         * The list is nullable, so the view must handle null separately from an empty list.
         */
        fun showList(bean: List<DrillListBean>?)
    }
}
