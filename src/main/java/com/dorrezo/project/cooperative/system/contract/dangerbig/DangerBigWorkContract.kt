/*
 * Declares the contract for a work screen. getList takes a parameter map and pairs with showInfo.
 * showInfo receives HoverHeaderModel items, a type from the ui.activity.dangerbig package, so this
 * contract depends on the UI layer.
 */
package com.dorrezo.project.cooperative.system.contract.dangerbig

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.HoverHeaderModel
import java.io.File

interface DangerBigWorkContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getList(map: Map<String, Any>)
        /**
         * This takes only the File, with no type String, and pairs with showAddFileSuccess, which
         * receives a list.
         */
        abstract fun addFile(file: File)
    }

    interface View : BaseView {
        fun showExit()
        fun showInfo(bean: List<HoverHeaderModel>?)
        fun showAddFileSuccess(bean: List<AddFileBean>)
        fun showAddSuccess()
    }


}
