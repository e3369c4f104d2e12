/*
 * Loads the meeting type list, uploads a meeting attachment and creates a meeting, each through
 * the inherited service and subscribe0. Every SimpleObserver handles the HttpResult the same way.
 * On success it hands data to the view, on code "401" it calls showExit, and on any other code it
 * toasts the server's msg using the application instance. None of the three methods depends on
 * another, so this class needs them in no particular order.
 */
package com.dorrezo.project.cooperative.system.presenter.meet

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.meet.MeetingAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MeetAddPresenter : MeetAddContract.Presenter(){

    override fun getMeetingType() {
        // Asks for the type list with the fixed argument "meetingType" and expects
        // DynamicsTypeBean items back.
        val observable = service.getMeetType("meetingType") as Observable<HttpResult<List<DynamicsTypeBean>>>
        subscribe0(observable, object : SimpleObserver<HttpResult<List<DynamicsTypeBean>>>() {
            override fun onNext(t: HttpResult<List<DynamicsTypeBean>>) {
                if (t.isSuccess) {
                    // data is read with !!, so a successful result must carry a list. An empty
                    // list is passed on unchanged.
                    mView?.showMeetType(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun addMeetingFile(file: File) {
        // The part is labelled image/png here, while MeetAddFilePresenter labels the same upload
        // multipart/form-data. The "file" field name and the "meeting" argument are the same in
        // both.
        val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val observable = service.addMeetingFile(body,"meeting") as Observable<HttpResult<List<AddFileBean>>>
        subscribe0(observable, object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Like the upload in MeetAddFilePresenter, this checks for the literal "200"
                // rather than isSuccess.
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

    override fun addMeeting(meetingAddRequest: MeetingAddRequest) {
        val observable = service.meetingAdd(meetingAddRequest) as Observable<HttpResult<Any>>
        subscribe0(observable, object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    // On success the response body, typed Any, is ignored, and the view gets only
                    // a signal with no data.
                    mView?.showAddMeetingSuccess()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

}
