/*
 * Loads the data shown by ExamineDetailsActivity and submits audit decisions, passing each
 * response back to the view. findProveById chooses its data source by whether a proveId is
 * present. auditAbsence builds the request map, then reports either success or the server message.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.ExamineContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem

class ExamineDetailsPresenter : ExamineContract.Presenter() {

    override fun absenceDetail(id: String?) {
        service.absenceDetail(id).subscribe1(true) {
            view.absenceDetail(it)
        }
    }

    override fun findProveById(proveId: String?, id: String?) {
        // Without a proveId, the first item of the update list for id is shown, or null if that
        // list is empty.
        if (proveId.isNullOrEmpty()) {
            service.findUpdate(id).subscribe1(true) {
                view.setExamineDetails(it.firstOrNull())
            }
        } else {
            service.findProveById(proveId).subscribe1(true) {
                view.setExamineDetails(it)
            }
        }
    }

    override fun auditAbsence(
        id: String?,
        toString: String,
        remark: String?
    ) {
        // A null or empty remark is sent as "无", matching the default that the dialog hints
        // promise.
        val map = mapOf(
            Pair("id", id),
            Pair("examineState", toString),
            Pair("examineRemarks", if (remark.isNullOrEmpty()) "无" else remark)
        )

        service.examinePenaltyProve(map).subscribe0(object : SimpleObserver<HttpResult<Map<String, Boolean>>>() {
            override fun onNext(t: HttpResult<Map<String, Boolean>>) {
                if (t.isSuccess) {
                    try {
                        // Success needs both a successful result and data["result"] exactly true;
                        // a missing map or key counts as failure and shows the server message.
                        if (t.data?.get("result") == true) {
                            view.success()
                        } else {
                            view.onShowToast(t.msg)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown in the block above, including one from
                        // view.success(), falls back to showing the server message.
                        view.onShowToast(t.msg)
                    }
                } else {
                    view.onShowToast(t.msg)
                }
            }

        })

    }
}
