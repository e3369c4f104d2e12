/*
 * Declares the view, presenter and model for a list of site dynamics filtered by query parameters.
 * The presenter passes these on to the model, and the results reach the view through
 * showSiteDynamicsList.
 */
package com.dorrezo.project.cooperative.system.contract.siteDynamics

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface SiteDynamicsListContract {
    interface View :BaseView{
        fun showSiteDynamicsList(template: SiteDynamicsListBean)
        fun showExit()
    }
    abstract class Presenter: BindingPresenter<View>() {
        /**
         * Keys and values are both strings, which matches the map type the Model method accepts.
         */
        abstract fun getSiteDynamicsList(params: Map<String, String>)
    }
    interface Model {
        fun getSiteDynamicsList(callback: BaseModelCallBack<List<SiteDynamicsListBean>>, params: Map<String, String>)

    }
}
