/*
 * Declares the contract for filing a report. requestProjectData pairs with the project popup.
 * getLastRecord loads the previous AddVirusReportData for a project. addReport submits an
 * AddVirusReportRequest.
 */
package com.dorrezo.project.cooperative.system.contract.disease

import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportData
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportRequest

interface VirusReportContract {
    interface View : BaseView {
        fun showExit()
        fun showProjectPopup(list: List<MyProjectBean.ListBeanX>)
        fun showLast(record: AddVirusReportData)
        fun addReportSuccess()
        /**
         * Failure has its own callback that carries a message String, while addReportSuccess
         * carries no data.
         */
        fun addReportFailed(errorMsg: String)
    }
    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestProjectData()
        /**
         * This expects a project id String, and showProjectPopup is the only callback here that
         * supplies project data.
         */
        abstract fun getLastRecord(projectId: String)
        abstract fun addReport(data: AddVirusReportRequest)
    }
}
