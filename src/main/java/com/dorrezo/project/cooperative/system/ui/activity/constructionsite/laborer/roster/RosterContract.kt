/*
 * Contract for the roster list: getRosters requests one page, filtered by name when a name is
 * given, with name and loading defaulting to null and false, and setRosterList receives that page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.RosterListModel

interface RosterContract {
    interface View : BaseView {
        fun setRosterList(list: List<RosterListModel>?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getRosters(page: Int, name: String? = null, loading: Boolean = false, context: Context)
    }
}
