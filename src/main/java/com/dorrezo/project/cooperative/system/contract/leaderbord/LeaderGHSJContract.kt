/*
 * Declares a contract with two loads that take no arguments. getGHSJData pairs with showGHSJData,
 * which takes a DataBordBean, and getGHSJList pairs with showGHSJList, which takes a GISJInfoBean.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.GISJInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderGHSJContract {
    interface View : BaseView {
        fun showExit()
        /**
         * DataBordBean is shared with LeaderXMContract.showProjectInfo.
         */
        fun showGHSJData(t: DataBordBean)
        fun showGHSJList(t: GISJInfoBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getGHSJData()
        abstract fun getGHSJList()
    }
}
