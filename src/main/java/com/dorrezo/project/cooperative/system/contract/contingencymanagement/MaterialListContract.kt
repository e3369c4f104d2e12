/*
 * Declares the contract for a material list, which is requested through getPlanList with a HashMap
 * of parameters.
 */
package com.dorrezo.project.cooperative.system.contract.contingencymanagement

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MaterialListContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPlanList(map: HashMap<String, Any>)
    }

    interface View : BaseView {
        fun showExit()
        /**
         * Unlike the drill and plan lists, the result is a nullable MutableList, so the view may
         * change it in place.
         */
        fun showList(bean: MutableList<MaterialListBean>?)
    }
}
