/*
 * Pairs the record filter screen's presenter, which requests the list of work types, with the view
 * that receives it, possibly null, through setWorkTypes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.WorkTypeListModel

interface RecordFilterContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getWorkType(context: Context)
    }

    interface View : BaseView {
        fun setWorkTypes(list: List<WorkTypeListModel>?)
    }
}
