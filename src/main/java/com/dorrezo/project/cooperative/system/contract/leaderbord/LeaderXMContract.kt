/*
 * Declares a contract with two loads that take no arguments. getProjectList pairs with showList,
 * which takes a nullable XMLisBean. getProjectInfo pairs with showProjectInfo, which takes a
 * non-null DataBordBean.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.XMLisBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderXMContract {
    interface View : BaseView {
        fun showExit()
        fun showList(bean: XMLisBean?)
        fun showProjectInfo(bean: DataBordBean)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getProjectList()
        abstract fun getProjectInfo()
    }
}
