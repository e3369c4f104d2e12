/*
 * Declares the View and Presenter pair for writing a log. Presenter calls return nothing, so
 * results come back later through the View's show, success and failed callbacks, or, for uploads,
 * through the passed lambda. Adding, updating and saving a draft all take the same AddLogsRequest.
 */
package com.dorrezo.project.cooperative.system.contract.log

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.logs.AddLogsRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateBean

interface AddLogContract {

    interface View : BaseView {

        fun showLogsTitle(title: String)

        fun showLogsDetail(logsDetail: LogsDetailBean)

        fun showLogsFailed(msg: String)

        fun showTemplateView(template: LogsTemplateBean)

        fun addLogsSuccess()

        fun addLogsFailed(msg: String)

        fun addDraftSuccess()

        fun addDraftFailed(msg: String)



    }

    interface Presenter {

        fun getLogsTitle(context: Context)

        fun getLogsTemplate(fillTypeId: String, context: Context)

        /**
         * Context is nullable here and in updateLogs and addDraftLogs, unlike the other calls, so
         * implementations must cope with a null context.
         */
        fun addLogs(request: AddLogsRequest, context: Context?)

        fun updateLogs(request: AddLogsRequest, context: Context?)

        fun addDraftLogs(request: AddLogsRequest, context: Context?)

        fun getLogsRecord(logId: String, context: Context)

        /**
         * The uploaded file's data goes to this callback and not to the View, which has no upload
         * method.
         */
        fun uploadFile(fileType: String, filePath: String, context: Context, callback: (LogsFileData) -> Unit)

    }
}
