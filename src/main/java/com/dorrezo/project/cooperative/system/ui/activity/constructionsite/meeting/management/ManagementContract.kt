/*
 * Declares the personnel list contract: the presenter loads pages, deletes rows and fetches the
 * person type, and the view receives pages, delete completion and the flag that controls the add
 * button.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.Participant

interface ManagementContract {
    abstract class Presenter : BindingPresenter<View>() {

        abstract fun mtpPage(page: Int)

        abstract fun delete(bean: Participant)

        abstract fun getPersonType(context: Context)
    }

    interface View : BaseView {
        fun setMtpPage(data: MutableList<Participant>?)
        fun deleted()
        /**
         * Defaults to false, so a call with no argument leaves the add button hidden.
         */
        fun showPerson(s: Boolean? = false)
    }
}
