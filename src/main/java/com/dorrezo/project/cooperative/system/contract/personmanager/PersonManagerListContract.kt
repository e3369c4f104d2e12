/*
 * Declares the person list contract as a View, a Presenter bound to it and a Model. The Model's
 * three methods share the Presenter's names, and each takes a BaseModelCallBack typed to its
 * result. The check and company lookups take a project id and a type.
 */
package com.dorrezo.project.cooperative.system.contract.personmanager

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.http.HttpResult

interface PersonManagerListContract {
    interface View : BaseView {
        fun showListCheck(template: List<PersonManagerCheckBean>)
        fun showListCompany(template: List<PersonManagerCompanyBean>)
        fun showPersonList(template: HttpResult<PersonManagerListBean>)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getListCheck(projectId: String, type: String)
        abstract fun getListCompany(projectId: String, type: String)
        abstract fun getPersonList(map: Map<String, Any>)
    }

    interface Model {
        fun getListCheck(
            callback: BaseModelCallBack<List<PersonManagerCheckBean>>,
            projectId: String,
            type: String
        )

        fun getListCompany(
            callback: BaseModelCallBack<List<PersonManagerCompanyBean>>,
            projectId: String,
            type: String
        )

        /**
         * Takes Map<String, String>, while the Presenter's getPersonList takes Map<String, Any>,
         * so values must become Strings before the Presenter's map is passed here. The callback
         * also carries a bare PersonManagerListBean, whereas showPersonList takes it inside an
         * HttpResult.
         */
        fun getPersonList(callback: BaseModelCallBack<PersonManagerListBean>, map: Map<String, String>)

    }
}
