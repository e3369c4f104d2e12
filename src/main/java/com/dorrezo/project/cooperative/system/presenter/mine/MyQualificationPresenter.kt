/*
 * Runs the qualification screen's network requests: it lists qualifications by a query map,
 * uploads one file, saves a list of qualifications and loads the qualification specification. Each
 * method builds its request, hands the service call and a one-off observer to subscribe0, and in
 * onNext passes the reply data to the matching view method. Failures share one rule: code "401"
 * calls showExit, and anything else toasts the server message. No state is kept between calls, so
 * they do not depend on each other's order.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.MyQualificationBean
import com.dorrezo.project.cooperative.system.bean.mine.QualificationAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.mine.MyQualificationContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class MyQualificationPresenter : MyQualificationContract.Presenter(){
    override fun getQualificationList(map: Map<String, Any>) {
        subscribe0(service.getMyQualification(map),object:SimpleObserver<HttpResult<List<MyQualificationBean>>>(){
            override fun onNext(t: HttpResult<List<MyQualificationBean>>) {
                if (t.isSuccess&&t.data!=null){
                    mView?.showQualificationList(t.data!!)
                } else {
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

    override fun addQualificationFile(file: File, type: String) {
        // The body is labelled image/png for every file passed in, and the multipart form field is
        // named "file" with the filename taken from file.name, e.g. "cert.png".
        val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(service.addFile(body,type),object :SimpleObserver<HttpResult<List<AddFileBean>>>(){
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Success here is judged by code "200" rather than isSuccess, and only the first
                // AddFileBean of the returned list reaches the view; any further entries are
                // ignored.
                if (t.code=="200"){
                    mView?.showAddFile(t.data!!.first())
                } else {
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

    override fun addQualification(addRequest: QualificationAddRequest) {
        // Only addRequest.list is serialised with Gson, so the JSON body holds that one field
        // alone and no other field of addRequest is sent.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(addRequest.list)
        )
        subscribe0(service.updateQualificationBean(body),object : SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                // The reply data is not read; the success flag alone decides whether
                // addQualificationSuccess is called.
                if (t.isSuccess){
                    mView?.addQualificationSuccess()
                } else {
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

    override fun getQualifications() {
        // The specification arrives as a single AddFileBean and reaches showQualifications only
        // when it is present.
        subscribe0(service.getQsualificationSpecification(),object :SimpleObserver<HttpResult<AddFileBean>>(){
            override fun onNext(t: HttpResult<AddFileBean>) {
                if (t.isSuccess&&t.data!=null){
                    mView?.showQualifications(t.data!!)
                } else {
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

}
