/*
 * Submits a duty-handling request with a loading dialog open, then notifies the view on success,
 * or shows the server's message as a toast on failure. The dialog is closed in both the success
 * and the error callbacks.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.dorrezo.project.cooperative.system.bean.risk.HandleDutyRequest
import com.dorrezo.project.cooperative.system.contract.risk.HandleDutyContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class HandleDutyPresenter : HandleDutyContract.Presenter() {
    override fun submit(context: Activity, request: HandleDutyRequest) {
        LoadingDialogUtil.showLoadingProgressDialog(context)
        subscribe0(service.handleDuty(request), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                LoadingDialogUtil.cancelProgressDialog()
                if (t.isSuccess) {
                    mView?.handleSuccess()
                } else {
                    // The toast text is the msg returned by the server, not a fixed string.
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                // The base observer's error handling runs before the dialog is closed.
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }
}
