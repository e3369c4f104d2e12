/*
 * Sends a new key node and uploads its attachment files through the shared service, then passes
 * each reply to the view. Both methods branch the same way: a successful reply reaches a view
 * callback, code "401" calls showExit, and any other reply shows its msg as a toast. Every view
 * call uses ?., so a reply that arrives with no view attached does nothing.
 */
package com.dorrezo.project.cooperative.system.presenter.keynode

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class KeyNodeAddPresenter : KeyNodeAddContract.Presenter() {

    override fun bindData(keyNodeAddRequest: KeyNodeAddRequest) {
        // A successful reply only triggers showList, and the response body is not read.
        subscribe0(service.adddKeyNode(keyNodeAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showList()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }

    override fun addFile(file: File) {
        // The whole file becomes one form-data part named "file" under its own file name, and
        // "keyNode" is sent with it to the upload call.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(service.addVerifyFile(body, "keyNode"), object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Success here means the code equals "200" rather than isSuccess(), and data is
                // asserted non-null before it goes to the view.
                if (t?.code == "200") {
                    mView?.showAddFileSuccess(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }


}
