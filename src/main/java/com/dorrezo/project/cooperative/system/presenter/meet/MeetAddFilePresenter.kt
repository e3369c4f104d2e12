/*
 * Uploads a meeting attachment and submits updates to meeting materials, reporting each outcome to
 * the view or through a toast. Both methods get an Observable from the inherited service, cast it
 * to the expected HttpResult type and hand it to subscribe0 with a SimpleObserver. That observer's
 * onNext branches on the result: success goes to the view, code "401" calls showExit, and any
 * other code toasts the server's msg using the application instance.
 */
package com.dorrezo.project.cooperative.system.presenter.meet

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddFileRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetAddFileContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MeetAddFilePresenter : MeetAddFileContract.Presenter(){

    override fun addMeetingFile(file: File) {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The file goes up as a single multipart part named "file" under its own file name. The
        // string "meeting" is passed to addMeetingFile as a second argument.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val observable = service.addMeetingFile(body,"meeting") as Observable<HttpResult<List<AddFileBean>>>
        subscribe0(observable, object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Success is decided here by the literal code "200", while updateMeetingMaterial
                // relies on isSuccess. On this branch data is expected to be non-null.
                if (t.code == "200") {
                    mView?.showAddFileSuccess(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun updateMeetingMaterial(meetAddFileRequest: MeetAddFileRequest) {
        val observable = service.updateMeetingMaterial(meetAddFileRequest) as Observable<HttpResult<Any>>
        subscribe0(observable, object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    // On success only a toast is shown, and no view callback runs, so the view is
                    // not told the submission finished.
                    ToastUtil.toast(MyApplication.getInstance(), "提交成功")
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

}
