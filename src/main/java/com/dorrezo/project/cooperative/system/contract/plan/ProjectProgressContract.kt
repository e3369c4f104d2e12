/*
 * Declares the project progress contract, combining a refreshable list, whose View callback takes
 * a nullable list, with the project list also found in ProjectPlanContract. getListData,
 * getAuditState and getProjectList take an Android Context, but operateProject takes only an id.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface ProjectProgressContract {
    interface View : BaseView {
        fun showListData(isRefresh: Boolean, list: List<ProjectProgressBean>?)
        fun getFailed(errorMsg: String)
        fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getListData(isRefresh: Boolean, context: Context)
        abstract fun operateProject(id: String)
        abstract fun getAuditState(context: Context)
        abstract fun getProjectList(showPopup: Boolean = false, context: Context)
    }
}
