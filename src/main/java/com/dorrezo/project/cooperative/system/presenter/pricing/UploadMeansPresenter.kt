/*
 * Uploads local files to a pricing record. It turns file paths into multipart parts and posts them
 * together with the record id. The loading dialog is shown first and is closed on both outcomes,
 * and the view is told about success or failure with the message.
 */
package com.dorrezo.project.cooperative.system.presenter.pricing

import android.app.Activity
import android.content.Context

import com.dorrezo.project.cooperative.system.contract.pricing.UploadMeansContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

import java.io.File

class UploadMeansPresenter : UploadMeansContract.Presenter() {
    override fun uploadMeans(
        id: String,
        files: List<String>,
        context: Context
    ) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // Each path becomes a `File` on the calling thread, before the request starts.
        val fileList = files.map {
            File(it)
        }
        // All parts share the form field name `files`. The record id goes separately as a plain
        // map entry.
        val partList = RxPartMapUtils.filesToMultipartParts(fileList, "files")
        HttpMethod.getInstance().toSubscribe(
            service.addPricingArchiveFile(partList, mapOf("id" to id)),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.uploadMeansSuccess()
                }

                override fun onError(code: String?, message: String?) {
                    // Passes the error message to the view before closing the dialog.
                    mView?.uploadMeansFailed(message)
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }
}
