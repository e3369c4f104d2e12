/*
 * Wraps each site-dynamics server call (fetching one entry, uploading a file, and adding or
 * updating an entry) in subscribe0 with an observer whose onNext sorts the HttpResult three ways.
 * Success goes to a view callback, code "401" goes to showExit, and any other result is shown as a
 * toast with the server message. The view is reached through the nullable mView, so a result that
 * arrives while no view is attached is dropped silently. Upload results are split by the isCover
 * flag, so the caller can tell cover images from other attachments.
 */
package com.dorrezo.project.cooperative.system.presenter.siteDynamics

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsAddRequest
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SiteDynamicsAddPresenter : SiteDynamicsAddContract.Presenter() {
    override fun getSiteDynamics(id: String)  {
        subscribe0(service.getSiteDynamicsInfo(id), object : SimpleObserver<HttpResult<LookDynamicsBean>>() {
            override fun onNext(t: HttpResult<LookDynamicsBean>) {
                if (t.isSuccess) {
                    // data is force-unwrapped, so a successful result with null data throws a
                    // NullPointerException instead of reaching the view.
                    mView?.showSiteDynamicsIfo(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun uploadFile(file: File,type : String,isCover:Boolean) {
        // The part is always labelled image/png, whatever the file actually holds; the type string
        // is passed to addFile separately.
        val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(service.addFile(body, type), object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Success here is tested by comparing the code with "200" directly, not through
                // isSuccess as in the other methods.
                if (t.code == "200") {
                    // The cover image and ordinary attachments are reported to the view separately
                    if (isCover) {
                        mView?.showCoverSuccess(t.data!!)
                    }else{
                        mView?.showFileSuccess(t.data!!)
                    }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun addSiteDynamics (siteDynamicsAddRequest: SiteDynamicsAddRequest)  {
        subscribe0(service.siteDynamicsAdd(siteDynamicsAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.showAddSuccess()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun updateSiteDynamics(siteDynamicsAddRequest: SiteDynamicsAddRequest)  {
        subscribe0(service.siteDynamicsUpdate(siteDynamicsAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    // An update reports completion through the same showAddSuccess callback as an
                    // add, so the view cannot tell the two apart from the callback alone.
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
