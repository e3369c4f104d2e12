/*
 * On init, loads the participants and companies for the stored project id. The returned list goes
 * to the view through mView?, so nothing happens if the view is gone.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.utils.SPUtil

class RepairResumptionPresenter : RepairResumptionContract.Presenter() {
    override fun init() {
        service.findParticipantsAndCompany(SPUtil.getProjectId()).subscribe0(
            object : SimpleObserver<HttpResult<List<Participant>>>() {
                override fun onNext(result: HttpResult<List<Participant>>) {
                    println(result)
                    mView?.setParticipants(result.data)
                }
            })
    }
}
