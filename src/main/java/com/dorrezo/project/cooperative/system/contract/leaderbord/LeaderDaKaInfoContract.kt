/*
 * Declares a detail screen contract with two separate loads. getUnitList takes no arguments and
 * pairs with showUnit. getCheckDetail takes a MutableMap of parameters and pairs with showDetail.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaCompanyBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderDaKaInfoContract {
    interface View : BaseView {
        fun showExit()
        /**
         * Both view callbacks take nullable lists, so null and empty need separate handling.
         */
        fun showUnit(list: List<DaKaCompanyBean>?)
        fun showDetail(list: List<DaKaInfoBean>?)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getCheckDetail(map: MutableMap<String, Any>)
        abstract fun getUnitList()
    }
}
