/*
 * Contract for the record-details screen: attendanceDetail fetches one page of an account's
 * records, with loading defaulting to false for refresh and load-more, and showData receives that
 * page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.RecordListModel

interface RecordDetailsContract {
    interface View : BaseView {
        fun showData(list: List<RecordListModel>?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun attendanceDetail(account: String, page: Int, loading: Boolean = false, context: Context)
    }
}
