/*
 * Declares a paged list screen: the view receives a nullable AdditionWrapper, and loadData
 * defaults to page 0, no leaverName filter and no loading indicator.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.model.addition.AdditionWrapper

interface AdditionListContract {

    interface View : BaseView {
        fun setAddition(any: AdditionWrapper?)
    }

    abstract class Presenter : BindingPresenter<View>() {

        /**
         * context has no default, so a caller that skips the defaulted arguments must pass it by
         * name.
         */
        abstract fun loadData(page: Int = 0, leaverName: String? = null, loading: Boolean = false,context: Context)

    }

}
