/*
 * Contract for the roster details screen: details takes the entry chosen in the roster list along
 * with a Context, and the presenter delivers the fetched RosterInfoModel to setInfo, which accepts
 * only a non-null value.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.RosterInfoModel
import com.dorrezo.project.cooperative.system.model.site.RosterListModel

interface RosterDetailsContract {
    interface View : BaseView {
        fun setInfo(info: RosterInfoModel)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun details(roster: RosterListModel, context: Context)
    }
}
