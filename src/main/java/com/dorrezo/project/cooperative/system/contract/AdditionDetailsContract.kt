/*
 * Declares one request and its reply: getDetails takes a String id and a Context, and setDetails
 * accepts an AdditionDetails that may be null.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.model.addition.AdditionDetails

interface AdditionDetailsContract {

    interface View : BaseView {
        fun setDetails(any: AdditionDetails?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getDetails(id:String,context: Context)
    }


}
