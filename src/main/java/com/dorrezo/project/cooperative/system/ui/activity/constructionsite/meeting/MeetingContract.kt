/*
 * Declares the meeting screen's view, which can be told whether to show a person (false by
 * default), and a presenter that fetches a person type.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MeetingContract {
    interface View: BaseView{
        fun showPerson(s: Boolean? = false)
    }

    abstract class Presenter: BindingPresenter<MeetingContract.View>(){
        abstract fun getPersonType(context: Context)
    }
}
