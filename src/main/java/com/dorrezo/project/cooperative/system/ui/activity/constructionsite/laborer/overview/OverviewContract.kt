/*
 * Declares the contract for the laborer overview screen. The presenter loads the overview detail,
 * loads the member-type counts, or runs a text search, each needing a Context, and the bound view
 * receives the results through its three setters.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.overview

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.MemberTypeCountModel
import com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel

interface OverviewContract {
    interface View : BaseView {
        fun setDetail(detail: OverViewDetailModel?)
        fun setMemberCount(list: List<MemberTypeCountModel>?)
        fun filter(list: List<MemberTypeCountModel>?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun detail(context: Context)
        abstract fun memberTypeCount(context: Context)
        abstract fun search(txt: String, context: Context)
    }
}
