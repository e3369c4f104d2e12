/*
 * Uploads an image as a multipart request and submits a penalty-payment proof, passing each server
 * reply to the contract's view. uploadImg wraps the file at the given path as a "file" form part.
 * Its observer callbacks show the loading state while the request runs and hide it when the
 * request ends. addPenaltyProve packs its arguments into a key-value map and passes on only the
 * successful reply. Both methods use the service and view from UploadContract.Presenter and start
 * their requests through subscribe0.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.UploadContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult
import com.dorrezo.project.cooperative.system.model.resumption.format

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

class UploadPresenter : UploadContract.Presenter() {

    override fun uploadImg(path: String) {
        view?.loading()
        val file = File(path)
        // toMediaTypeOrNull returns null instead of throwing on text it cannot parse, and the body
        // then carries no content type.
        val mediaType = "image/*".toMediaTypeOrNull()
        // The file is only wrapped here; its bytes are read when the request body is written, so a
        // bad path surfaces through onError.
        val requestBody = file.asRequestBody(mediaType)
        // The server receives the part under the field name "file", with the file's own name as
        // the filename.
        val fileBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val subscribe = service.uploadFile3(fileBody)
        subscribe.subscribe0(object : SimpleObserver<HttpResult<UploadFileResult>>() {
            override fun onNext(t: HttpResult<UploadFileResult>) {
                view?.uploadResult(t)
            }

            override fun onStart() {
                super.onStart()
                view?.loading()
            }

            override fun onComplete() {
                super.onComplete()
                // unLoading runs in both onComplete and onError, so the loading state clears
                // whether the upload succeeds or fails.
                view?.unLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.unLoading()
            }
        })
    }

    override fun addPenaltyProve(
        payMoney: Float,
        payMoneyTime: String,
        penaltySheetId: String,
        fileLists: List<RemoteImgFile>,
        remarks: String
    ) {
        val subscribe = service.addPenaltyProve(
            mapOf(
                "payMoney" to payMoney.format(),
                "payMoneyTime" to payMoneyTime,
                "penaltySheetId" to penaltySheetId,
                "fileLists" to fileLists,
                "remarks" to remarks
            )
        )
        // Only onNext is overridden, so failures go to SimpleObserver's default handling and this
        // call shows no loading state.
        subscribe.subscribe0(object : SimpleObserver<HttpResult<String>>() {
            override fun onNext(t: HttpResult<String>) {
                view.addPenaltyProve(t)
            }
        })
    }
}
