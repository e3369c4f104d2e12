/*
 * Declares the mile post list contract: getListData takes an isRefresh flag and a Context,
 * showListData also takes an isRefresh flag and a list that may be null, and failures arrive as a
 * message.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.plan.MilePostBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MilePostContract {
    interface View : BaseView {
        fun showListData(isRefresh: Boolean, list: List<MilePostBean>?)
        fun getListFailed(errorMsg: String)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getListData(isRefresh: Boolean, context: Context)
    }
}
