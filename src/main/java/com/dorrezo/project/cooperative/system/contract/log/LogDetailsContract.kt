/*
 * Declares the View and Presenter pair for a log's details screen. Presenter calls return Unit,
 * and the detail, the view record list or a failure message reach the screen through the View.
 */
package com.dorrezo.project.cooperative.system.contract.log

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsViewRecordBean

interface LogDetailsContract {

    interface View : BaseView {

        fun showLogsDetail(logsDetail: LogsDetailBean)

        fun showLogsFailed(msg: String)

        fun showLogsRecord(list: List<LogsViewRecordBean>)

    }

    interface Presenter {

        fun getLogsDetail(logId: String, context: Context?)

        fun getLogsRecord(logId: String, context: Context)

        fun submitApprove(request: LogApproveRequest, context: Context)

        /**
         * Takes only a URL and no Context, and the View has no download callback.
         */
        fun downloadFile(fileUrl: String)

    }
}
