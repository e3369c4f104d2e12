/*
 * Declares the contract for viewing and auditing one progress entry. The detail and audit-history
 * calls take a String id, the audit call takes an AuditProgressRequest, and every Presenter call
 * takes an Android Context.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.plan.AuditProgressRequest
import com.dorrezo.project.cooperative.system.bean.plan.ProgressAuditHistoryBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressDetailBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface ProgressDetailContract {
    interface View : BaseView {
        fun showDetail(detail: ProjectProgressDetailBean)
        fun getDetailFailed(errorMsg: String)
        fun showAuditList(list: List<ProgressAuditHistoryBean>)
        /**
         * On success the View receives a state String, not a bean.
         */
        fun showAuditSuccess(state: String)
        fun showAuditFailed(errorMsg: String)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getProgressDetail(id: String, context: Context)
        abstract fun getProgressAuditList(id: String, context: Context)
        abstract fun auditProgress(request: AuditProgressRequest, context: Context)
    }
}
