/*
 * Drives the screen for adding a certification: it loads existing verified info, uploads and
 * deletes attached files, requests a code for a phone number and submits the finished request.
 * Each method starts one service call through subscribe0 and splits the reply in onNext the same
 * way: success goes to the matching mView callback, code "401" goes to showExit, and anything else
 * shows msg as a toast. Since mView is read with ?., a reply that arrives with no view attached is
 * dropped.
 */
package com.dorrezo.project.cooperative.system.presenter.certification

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CertificationAddPresenter : CertificationAddContract.Presenter() {

    /**
     * 认证信息详情
     */
    override fun getVerifyDetail() {
        subscribe0(service.getfindVerifiedInfo(), object : SimpleObserver<HttpResult<CertificationInfoBean.BaseInfoBean>>() {
            override fun onNext(t: HttpResult<CertificationInfoBean.BaseInfoBean>) {
                if (t.isSuccess()) {
                    // A successful reply with null data does nothing: no view call and no toast.
                    t.data?.let { mView?.showVerifyDetail(it) }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    /**
     * 添加文件
     */
    override fun addFile(file: File, type: String) {
        // The file goes out as the raw body with the multipart/form-data media type; the part
        // below is named "file" and keeps the file's own name, while type is passed separately to
        // addVerifyFile.
        val requestFileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val formData = MultipartBody.Part.createFormData("file", file.name, requestFileBody)
        subscribe0(service.addVerifyFile(formData,type), object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Unlike the other calls, success here is the code string "200" exactly, and the
                // list in data is then passed on with !!, so such a reply is expected to carry it.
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

    /**
     * 提交认证信息
     */
    override fun updateVerify(certificationRequest: CertificationRequest) {
        // Only the outcome reaches the view; the reply body is not used.
        subscribe0(service.updateVerify(certificationRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showUpdateVerify()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getCode(tel: String) {
        subscribe0(service.getVerifiedCode(tel), object : SimpleObserver<HttpResult<MyReviewBean>>() {
            override fun onNext(t: HttpResult<MyReviewBean>) {
                // Both tests must pass, so a success reply with null data skips this branch and
                // the 401 check and ends in a toast of msg.
                if (t.isSuccess() && t.data != null) {
                    mView?.showVerifyCode(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    /**
     * Removes an uploaded file by its id; the view is only told that deletion worked.
     */
    override fun deleteFile(id: String) {
        subscribe0(service.deleteFile(id), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showDeleteFileSuccess()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
