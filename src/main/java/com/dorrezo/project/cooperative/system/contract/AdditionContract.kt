/*
 * Pairs a view and a presenter for a form screen that loads projects, posts, persons, companies
 * and types, computes leave days, uploads images and submits. Each view method takes the shape of
 * one result: plain lists, a Float day count, an untyped success value, or the raw HttpResult of
 * ImageResult list for uploads. Presenter extends BindingPresenter, so implementations can
 * subscribe through subscribe1 or collect, which drive the view's loading indicator and error
 * toasts.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.ImageResult
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.ProjectUserListModel

interface AdditionContract {


    interface View : BaseView {

        fun showProjects(projects: List<MyProjectBean.ListBeanX>)
        fun showPost(list: List<ProjectUserListModel>)
        fun showPerson(personList: List<ProjectUserListModel>)
        fun showCompanys(companys: List<ProjectUserListModel>)
        fun showTypeList(typeList: List<ProjectUserListModel>)
        fun showLeaveDays(days: Float)
        fun success(t: Any?)
        fun uploadResult(result: HttpResult<List<ImageResult>>)
    }

    abstract class Presenter : BindingPresenter<AdditionContract.View>() {
        abstract fun loadProjects()
        abstract fun loadPost(projectId: Int, personId: String)
        abstract fun loadPerson(projectId: Int)
        abstract fun loadCompany(personId: String)
        abstract fun loadType()
        abstract fun unselectedPerson(id: Int)
        /**
         * params is untyped, so the implementation decides the request body; the Context matches
         * what collect needs to show the not-logged-in dialog.
         */
        abstract fun submit(params: Any, context: Context)
        /**
         * Each end of the range is a Long time paired with an Int state, and the view receives the
         * result as a Float through showLeaveDays.
         */
        abstract fun countLeaveDays(
            startTime: Long, startTimeState: Int,
            endTime: Long, endTimeState: Int
        )

        abstract fun uploadImg(path: String)
    }
}
