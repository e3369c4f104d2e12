/*
 * Uploads a single file and fetches a paged list through the inherited `service`, handing each
 * response to the inherited `subscribe0` with a `SimpleObserver`. Both handlers branch on the
 * response's string `code`: "200" passes data to the view, "401" asks the view to exit, and
 * anything else toasts the server message.
 */
package com.dorrezo.project.cooperative.system.presenter.dangerbig

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PageBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.dangerbig.DangerBigWorkContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.HoverHeaderModel
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class DangerBigWorkPresenter: DangerBigWorkContract.Presenter(){
    override fun addFile(file: File) {
        // The whole file becomes a `multipart/form-data` body, wrapped as a form part named "file"
        // that carries the file's own name.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // The type string "laborPersonnelFileType-1" is passed to `addEducationFile` exactly as
        // written.
        subscribe0(service.addEducationFile(body,"laborPersonnelFileType-1"),object :SimpleObserver<HttpResult<List<AddFileBean>>>(){
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                if (t.code == "200") {
                    // The `!!` throws if a "200" response comes back with null `data`.
                    mView?.showAddFileSuccess(t.data!!)
                } else if ("401" == t.code ) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }

    /**
     * The caller's map is forwarded unchanged as the query for `manageList`.
     */
    override fun getList(map: Map<String, Any>) {
        subscribe0(service.manageList(map), object : SimpleObserver<HttpResult<PageBean<HoverHeaderModel>>>() {
            override fun onNext(t: HttpResult<PageBean<HoverHeaderModel>>) {
                if (t.code == "200") {
                    // If `data` is null, `null` reaches `showInfo` instead of a list.
                    mView?.showInfo(t.data?.list)
                } else if ("401" == t.code ) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
