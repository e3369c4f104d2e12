/*
 * Declares the contract for adding a key node. addFile uploads a single file and pairs with
 * showAddFileSuccess, and bindData submits a KeyNodeAddRequest.
 */
package com.dorrezo.project.cooperative.system.contract.keynode

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface KeyNodeAddContract {
    interface View : BaseView {
        fun showExit()
        /**
         * showList takes no arguments, so it only signals the view and passes no data.
         */
        fun showList()
        fun showAddFileSuccess(bean: List<AddFileBean>)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun addFile(file: File)
        abstract fun bindData(keyNodeAddRequest: KeyNodeAddRequest)
    }
}
