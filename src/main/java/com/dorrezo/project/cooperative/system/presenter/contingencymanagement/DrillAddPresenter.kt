/*
 * Sends drill uploads and drill records to the server and reports each reply to the view. addFile
 * wraps a local file as one multipart part and posts it with a type tag, while addDrill posts a
 * DrillRequest. Both pass their Observable to subscribe0 with an observer whose onNext sorts the
 * reply by its code string. "200" leads to a success callback on mView, "401" calls showExit, and
 * any other code shows the server's msg as a toast. mView is read with ?., so if no view is
 * attached the callback is skipped.
 */
package com.dorrezo.project.cooperative.system.presenter.contingencymanagement

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.DrillAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class DrillAddPresenter : DrillAddContract.Presenter() {
    /**
     * The type string is sent to the server with the upload, and it also chooses which view
     * callback gets the result.
     */
    override fun addFile(file: File, type: String) {
        val requestFile: RequestBody = RequestBody
            .create("multipart/form-data".toMediaTypeOrNull(), file)
        // The part goes under the form field "file" and keeps the file's own name, so photo.jpg is
        // uploaded with the filename photo.jpg.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val observable: Observable<HttpResult<List<AddFileBean>>> = service.addMeetingFile(body, type)
        subscribe0(observable, object :SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                if (t.code == "200") {
                    // Only "drill-images" and "drill-videos" produce a callback; a "200" reply
                    // with any other type, or with null data, reaches the view not at all.
                    if (type == "drill-images" && t.data!=null) {
                        mView?.showAddFileSuccess(t.data!!)
                    }
                    if (type == "drill-videos" && t.data!=null) {
                        mView?.showAddVideoSuccess(t.data!!)
                    }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })

    }

    /**
     * The reply body is typed Any and never read; only its code decides which view method runs.
     */
    override fun addDrill(materialRequest: DrillRequest) {
        val observable: Observable<HttpResult<Any>> =
            service.addDrill(materialRequest)
        subscribe0(observable, object :
            SimpleObserver<HttpResult<Any>>() {

            override fun onNext(t: HttpResult<Any>) {
                if (t.code == "200") {
                    mView?.showAddSuccess()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }
}
