/*
 * Presenter for the update-record screen. findUpdate fetches the list of records for an id, and
 * absenceDetail fetches a single detail. Each method forwards the HttpResult's data to the view
 * from onNext.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.UpdateRecordContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem

class UpdateRecordPresenter : UpdateRecordContract.Presenter() {
    override fun findUpdate(id: String?) {
        val observable = service.findUpdate(id)
        observable.subscribe0(object : SimpleObserver<HttpResult<List<UpdateRecordItem>>>() {
            override fun onNext(t: HttpResult<List<UpdateRecordItem>>) {
                // Null data becomes an empty list, so the adapter is cleared instead of being
                // handed null.
                view.updateUi(t.data ?: listOf())
            }
        })
    }

    override fun absenceDetail(id: String) {
        val observable = service.absenceDetail(id)
        observable.subscribe0(object : SimpleObserver<HttpResult<AbsenceDetail>>() {
            override fun onNext(t: HttpResult<AbsenceDetail>) {
                // The data may be null, in which case setDetails returns without changing the
                // header.
                view.setDetails(t.data)
            }
        })
    }
}
