/*
 * Loads one page of absences the user submitted for the project id stored in SPUtil and passes it
 * to the view. A null data field is shown as an empty list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.utils.SPUtil

open class RepairListPresenter: RepairResumptionContract.MySubmittedAbsencePresenter() {

    override fun getMySubmitAbsence(pageNum: Int) {

        // Page size is fixed at 20, so the caller moves through the list only by changing pageNum.
        val  map = mutableMapOf("projectId" to SPUtil.getProjectId(), "pageNum" to pageNum, "pageSize" to 20)

        service.mySubmitAbsence(map as Map<String, Any>).subscribe0(
                object : SimpleObserver<HttpResult<List<Statistics>>>() {
                    override fun onNext(t: HttpResult<List<Statistics>>) {

                        view.mySubmitAbsence(t.data?: emptyList())

                    }
                })

    }

}
