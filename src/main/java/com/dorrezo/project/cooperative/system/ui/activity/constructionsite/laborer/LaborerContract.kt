/*
 * Pairs the dashboard's presenter, which requests the project's laborer index, with the view,
 * which receives the possibly null result through setIndex.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.LaborerIndexModel

interface LaborerContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun laborerIndex(context: Context)
    }

    interface View : BaseView {
        fun setIndex(data: LaborerIndexModel?)
    }
}
