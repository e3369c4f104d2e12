/*
 * Defines how the record screen asks for a filtered page of attendance records and receives it
 * back. loading is passed on to the request unchanged, and the view gets a nullable list, which it
 * handles as empty.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.RecordFilterModel
import com.dorrezo.project.cooperative.system.model.site.RecordModel

interface RecordContract {
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * page is one-based; RecordActivity passes true for loading on the first load and after
         * filtering, and false on refresh and load more.
         */
        abstract fun getAttendanceList(page: Int, params: RecordFilterModel, loading: Boolean = false, context: Context)
    }

    interface View : BaseView {
        fun setAttendanceList(list: List<RecordModel>?)
    }
}
