/*
 * Fetches the file list for a pricing record, sending the record id and a type value as the
 * request params. The result is passed to the view's `showMeans`. A failure only closes the
 * loading dialog, with no view callback or toast.
 */
package com.dorrezo.project.cooperative.system.presenter.pricing

import android.app.Activity
import android.content.Context

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.contract.pricing.PricingMeansContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class PricingMeansPresenter : PricingMeansContract.Presenter() {
    override fun getData(context: Context,id:String,type:String) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        HttpMethod.getInstance().toSubscribe(
            service.getPricingMeans(mapOf("id" to id, "type" to type)),
            MySubscriber(object : SubscriberOnNextListener<List<ChangeFileBean>> {
                override fun onNext(t: List<ChangeFileBean>) {
                    // The dialog is closed after the view has the list. On error it is closed
                    // without anything being shown.
                    mView?.showMeans(t)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(code: String?, message: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }
}
