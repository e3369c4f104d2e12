/*
 * Declares the contract for adding project progress: every Presenter call takes an Android
 * Context, and the View has failure callbacks that carry a message.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.plan.AddProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditListBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface AddProjectProgressContract {
    interface View : BaseView {
        fun showDetail(detail: ProjectProgressDetailBean)
        fun getDetailFailed(errorMsg: String)
        fun addSuccess()
        fun addFailed(errorMsg: String)
        fun showAuditList(list: List<ProgressAuditListBean>)
        fun getProgressStateSuccess(showPopup: Boolean?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getProgressDetail(id: String, context: Context)
        abstract fun submit(request: AddProgressRequest, context: Context)
        /**
         * Unlike getProgressDetail, this call accepts a null id.
         */
        abstract fun getProgressAuditList(id: String?, context: Context)
        /**
         * showPopup is a nullable Boolean that defaults to false. Because it comes before context,
         * callers relying on the default must pass context by name, for example
         * getProgressState(context = ctx).
         */
        abstract fun getProgressState(showPopup: Boolean? = false, context: Context)
    }
}
