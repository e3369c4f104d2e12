/*
 * Declares a contract with two loads driven by parameter maps.
 * getSingleProjectAttendanceLeaderBoard pairs with showList, which takes RYLZListBean items.
 * getSingleItemClockStatistics pairs with showSingleItemClockStatistics, which takes MsgBean
 * items.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.leaderbord.RYLZListBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderRYLZContract {
    interface View : BaseView {
        fun showExit()
        fun showList(list: List<RYLZListBean>?)
        /**
         * Unlike showList, this list is non-null.
         */
        fun showSingleItemClockStatistics(bean: List<MsgBean>)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getSingleProjectAttendanceLeaderBoard(map: Map<String, Any>)
        abstract fun getSingleItemClockStatistics(map: Map<String, Any>)
    }
}
