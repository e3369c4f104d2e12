/*
 * Submits how a risk was handled, first uploading any attached photos and files and then sending
 * the request with the ids those uploads return. The uploads are chained through callbacks in the
 * order photos, then files, then submitHandleRisk, so the request goes out only after each needed
 * upload has called back. A null or empty list skips its upload step. A loading dialog is shown at
 * the start of submit and again in submitHandleRisk, and only submitHandleRisk's callbacks close
 * it.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.dorrezo.project.cooperative.system.bean.risk.HandleRiskRequest
import com.dorrezo.project.cooperative.system.contract.risk.HandleRiskContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class HandleRiskPresenter : HandleRiskContract.Presenter() {
    override fun submit(
        context: Activity, id: String, content: String, photos: List<String>?, files: List<String>?
    ) {
        LoadingDialogUtil.showLoadingProgressDialog(context)
        // content is passed as both the second and the third constructor argument.
        val request = HandleRiskRequest(id, content, content)
        // Photos are uploaded first, then files, then the request is submitted
        if (photos?.isNotEmpty() == true) {
            // Uploaded items with a null id are dropped, so argumentationImages can hold fewer
            // entries than photos.
            Tools.uploadFiles(context, photos) {ids ->
                request.argumentationImages = ids.mapNotNullTo(ArrayList()) { it.id }
                // Files are uploaded only after the photo upload calls back, so both id lists are
                // set before the request is submitted.
                if (files?.isNotEmpty() == true) {
                    Tools.uploadFiles(context, files) { fs ->
                        request.argumentationFiles = fs.mapNotNullTo(ArrayList()) { it.id }
                        submitHandleRisk(context, request)
                    }
                } else {
                    submitHandleRisk(context, request)
                }
            }
        } else if (files?.isNotEmpty() == true) {
            // With no photos, only the files are uploaded before the request is submitted.
            Tools.uploadFiles(context, files) { fs ->
                request.argumentationFiles = fs.mapNotNullTo(ArrayList()) { it.id }
                submitHandleRisk(context, request)
            }
        } else {
            // With neither photos nor files, the request is submitted at once, without any upload.
            submitHandleRisk(context, request)
        }
    }

    /**
     * Sends the prepared request and runs once, at the end of whichever upload path submit took.
     */
    private fun submitHandleRisk(context: Activity, request: HandleRiskRequest){
        LoadingDialogUtil.showLoadingProgressDialog(context)
        subscribe0(service.handleRisk(request), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                LoadingDialogUtil.cancelProgressDialog()
                if (t.isSuccess) {
                    mView?.handleSuccess()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }
}
