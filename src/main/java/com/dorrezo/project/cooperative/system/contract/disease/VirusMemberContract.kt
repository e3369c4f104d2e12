/*
 * Declares the contract that loads join units. listJoinUnit takes no arguments and pairs with
 * showUnitList, which receives JoinUnitBean.DataBean items.
 */
package com.dorrezo.project.cooperative.system.contract.disease

import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.JoinUnitBean

interface VirusMemberContract {
    interface View : BaseView {
        fun showExit()
        fun showUnitList(list: List<JoinUnitBean.DataBean>)
    }
    /**
     * This extends BasePresenter rather than BindingPresenter, unlike the certification and leader
     * contracts.
     */
    abstract class Presenter : BasePresenter<View>() {
        abstract fun listJoinUnit()
    }
}
