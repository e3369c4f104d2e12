/*
 * Declares the add/edit personnel contract: the presenter takes the form values with an optional
 * id, and the view is told through success when the save completes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface AppendPersonnelContract {
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * A null id selects the add call and a non-null id selects the edit call.
         */
        abstract fun submit(id: Int?, name: String, phone: String, post: String, context: Context)
    }

    interface View : BaseView {
        fun success(any: Any?)
    }
}
