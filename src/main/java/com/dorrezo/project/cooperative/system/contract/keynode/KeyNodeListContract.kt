/*
 * Declares the contract for a key node list. It is requested with a HashMap of parameters and
 * comes back as one KeyNodeListBean.
 */
package com.dorrezo.project.cooperative.system.contract.keynode

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface KeyNodeListContract {
    interface View : BaseView {
        fun showExit()
        /**
         * Unlike the drill, material and plan lists, this result is non-null.
         */
        fun showList(bean: KeyNodeListBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPersonInfo(map: HashMap<String, Any>)
    }
}
