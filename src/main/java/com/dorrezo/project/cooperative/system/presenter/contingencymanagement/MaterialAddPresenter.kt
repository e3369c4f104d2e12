/*
 * Drives a form for adding material: it fetches the selectable material types, uploads an
 * attachment and submits the finished MaterialRequest. Each method builds an Observable from
 * service, hands it to subscribe0, and in onNext maps code "200" to a view callback, "401" to
 * showExit and anything else to a toast of msg. Both the type lookup and the upload use the fixed
 * tag "materialType", and the upload goes through the same addMeetingFile call as the drill
 * uploads. The methods share no state, and nothing here makes a type lookup or upload happen
 * before addMaterial.
 */
package com.dorrezo.project.cooperative.system.presenter.contingencymanagement

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.MaterialAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class MaterialAddPresenter : MaterialAddContract.Presenter() {

    /**
     * showType is called with data as it stands, so the view must accept a null list.
     */
    override fun getMaterialTYpe() {
        val observable: Observable<HttpResult<List<DynamicsTypeBean>>> = service.getMaterialType("materialType")
        subscribe0(observable, object :
            SimpleObserver<HttpResult<List<DynamicsTypeBean>>>() {
            override fun onNext(t: HttpResult<List<DynamicsTypeBean>>) {
                if (t.code == "200") {
                    mView?.showType(t.data)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }

    /**
     * There is no type parameter: every upload is tagged "materialType" and every successful
     * upload goes to showAddFileSuccess.
     */
    override fun addFile(file: File) {
        val requestFile: RequestBody = RequestBody
            .create("multipart/form-data".toMediaTypeOrNull(), file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val observable: Observable<HttpResult<List<AddFileBean>>> = service.addMeetingFile(body, "materialType")
        subscribe0(observable, object :SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                if (t.code == "200") {
                    // A "200" reply is expected to carry data here; the !! assertion throws if it
                    // does not.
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
     * The reply body is typed Any and only its code is examined, so the view learns of success
     * only through showAddSuccess.
     */
    override fun addMaterial(materialRequest: MaterialRequest) {
        val observable: Observable<HttpResult<Any>> =
            service.addMaterial(materialRequest)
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
