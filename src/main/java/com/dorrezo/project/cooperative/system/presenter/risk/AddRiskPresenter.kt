/*
 * Sends a new risk patrol record to the server with a loading dialog shown, then tells the view
 * when the server reports success, or shows a short "add failed" toast when it does not. The
 * dialog is opened before the request and closed in both the onNext and onError callbacks.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.dorrezo.project.cooperative.system.bean.risk.AddRiskPatrolRequest
import com.dorrezo.project.cooperative.system.contract.risk.AddRiskContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class AddRiskPresenter : AddRiskContract.Presenter() {
    override fun addRiskPatrol(data: AddRiskPatrolRequest, context: Context) {
        // The context must be an Activity, because the cast throws for any other Context.
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        subscribe0(service.addRiskPatrol(data),object : SimpleObserver<HttpResult<Any?>>(){
            override fun onNext(t: HttpResult<Any?>) {
                LoadingDialogUtil.cancelProgressDialog()
                if (t.isSuccess){
                    mView?.addRiskSuccess()
                } else {
                    ToastUtils.showShort("新增失败")
                }
            }

            override fun onError(e: Throwable) {
                // The base observer's error handling runs first, and then the dialog is closed.
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })

    }
}
