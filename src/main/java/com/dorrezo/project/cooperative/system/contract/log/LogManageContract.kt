/*
 * Declares the View and Presenter pair for the log list screen. The View's getLogsNext takes
 * getLogsList's isRefresh flag again, together with a list that may be null.
 */
package com.dorrezo.project.cooperative.system.contract.log

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsDataBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean

interface LogManageContract {

    interface View : BaseView {
        fun getLogsNext(isRefresh: Boolean, list: List<LogsDataBean>?)

        fun getLogsFailed(errorMsg: String?)

        fun showBadge(number: Int)

        fun showProjectDialog(list: List<MyProjectBean.ListBeanX>)

        fun showFillTypesDialog(list: List<LogsFillTypeBean>?)

    }


    interface Presenter {

        fun getLogsList(isRefresh: Boolean, context: Context?)

        fun getApproveBadge(context: Context?)

        fun getProjects(context: Context)

        /**
         * The default comes before the required context, so a caller that omits showPopup must
         * pass context by name, as in getLogsFillType(context = ctx), and then gets false.
         */
        fun getLogsFillType(showPopup: Boolean = false, context: Context)
    }
}
