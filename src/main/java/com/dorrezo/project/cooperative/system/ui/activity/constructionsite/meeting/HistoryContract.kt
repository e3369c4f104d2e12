/*
 * Pairs a view that receives pages of meeting participant history with a presenter that loads one
 * page; HistoryFragment and HistoryPresenter implement the two sides.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.ParticipantHistory

interface HistoryContract {
    interface View: BaseView{
        /**
         * The list may be null, which the fragment treats as an empty page.
         */
        fun setData(list: MutableList<ParticipantHistory>?)
    }

    abstract class Presenter: BindingPresenter<HistoryContract.View>(){
        abstract fun getData(page: Int, context: Context)
    }
}
