/*
 * Declares a contract with seven presenter queries, each taking a read-only parameter map. The
 * view has a single result callback that takes a String.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderWebVIewContract {
    interface View : BaseView {
        fun showExit()
        /**
         * Because one callback serves seven queries, type is the only parameter that can tell the
         * results apart. It defaults to null and may be left out.
         */
        fun showResult(t: String, type: String?=null)

    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getProjectInspectionOverview(map: Map<String, Any>)//检查概况
        abstract fun getProjectInspectionDealRanking(map: Map<String, Any>)//检查处理
        abstract fun getProjectInspectionCount(map: Map<String, Any>)//检查概况
        abstract fun getEducationCount(map: Map<String, Any>)//教育概况
        abstract fun getTechnicalCount(map: Map<String, Any>)//交底概况
        abstract fun getBigContractDetails(map: Map<String, Any>)//大包合同详情
        abstract fun getProjectAttendanceLeaderBoard(map: Map<String, Any>)//考勤次数
    }
}
