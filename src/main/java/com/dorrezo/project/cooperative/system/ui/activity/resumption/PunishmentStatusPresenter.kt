/*
 * Runs the penalty status screen: it loads an absence detail into the view and sends an audit
 * decision. Audit calls are debounced through lastClickTime. The shared progress dialog is closed
 * when an audit call is dropped and when its request completes or fails.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.PresenterExt
import com.dorrezo.project.cooperative.system.contract.PunishmentStatusContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class PunishmentStatusPresenter : PunishmentStatusContract.Presenter() {


    /**
     * Time of the latest audit call in milliseconds, updated even when a call is dropped. Starting
     * at 0 lets the first call through.
     */
    var lastClickTime: Long = 0L

    override fun auditAbsence(id: String, value: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls less than 1000 ms apart are dropped. For calls at 0, 600 and 1400 ms only the
        // first is sent, because each dropped call also moves lastClickTime forward.
        if (currentTimeMillis - lastClickTime < 1000) {
            lastClickTime = currentTimeMillis
            // The dialog is closed here because a dropped call gets no request callback to close
            // it.
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        lastClickTime = currentTimeMillis
        service.auditAbsence(
                mapOf(
                    "id" to id,
                    "examineState" to value
                )
            ).subscribe0(
            object : PresenterExt<PunishmentStatusContract.View>.SimpleObserver<HttpResult<Map<String, Boolean>>>() {
                // Closing the dialog on both completion and error keeps it from staying open
                // however the request ends.
                override fun onComplete() {
                    super.onComplete()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(t: HttpResult<Map<String, Boolean>>) {
                    // On success the whole result goes to the view; otherwise only the server
                    // message is shown.
                    if (t.isSuccess) {
                        view.auditAbsence(t)
                    } else {
                        view.showToast(t.msg)

                    }
                }
            })
    }

    override fun absenceDetail(id: String) {
        // Loads one absence detail. On failure the view shows the server message instead of
        // setting data.
        service.absenceDetail(id).subscribe0(
            object : PresenterExt<PunishmentStatusContract.View>.SimpleObserver<HttpResult<AbsenceDetail>>() {
                override fun onNext(t: HttpResult<AbsenceDetail>) {
                    if (t.isSuccess) {
                        view?.setData(t.data)
                    } else {
                        view?.showToast(t.msg)
                    }
                }
            })
    }
}
