/*
 * Declares the plan file list contract, shaped like the mile post list: a refresh flag and a
 * Context go in, and a refresh flag with a nullable list, or a failure message, comes back.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.plan.PlanFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface PlanFileContract {
    interface View : BaseView {
        fun showListData(isRefresh: Boolean, list: List<PlanFileBean>?)
        fun getListFailed(errorMsg: String)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getListData(isRefresh: Boolean, context: Context)
    }
}
