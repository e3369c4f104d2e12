/*
 * Backs the add-feedback screen: getType loads the problem types to choose from, addFile uploads
 * one attachment and returns its stored records, and addFeedBack submits the finished request. The
 * shown code does not enforce any order among these calls. Each one sends its response to the view
 * on success, to showExit on code "401", or to a toast of t.msg.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.feedback.AddFeedBackRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 添加反馈
 */
class FeedBackPresenter : FeedBackContract.Presenter() {
    override fun getType() {
        // The category key "systemProblemType" is fixed, so this presenter only ever fetches that
        // one type list.
        subscribe0(service.getFeedBackType("systemProblemType"), object : SimpleObserver<HttpResult<List<DynamicsTypeBean>>>() {
            override fun onNext(t: HttpResult<List<DynamicsTypeBean>>) {
                if (t.isSuccess()) {
                    mView?.showFeedBackType(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun addFeedBack(feedBackRequest: AddFeedBackRequest) {
        subscribe0(service.addFeedBack(feedBackRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showAddSuccess()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun addFile(file: File, type: String) {
        // Every file is labelled image/png whatever its real format, and OkHttp reads its contents
        // from disk when the request body is written.
        val requestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        // The part is sent under the form field name "file" and carries the file's own name as its
        // file name.
        val partBodyFile = MultipartBody.Part.createFormData("file", file.name, requestBody)
        subscribe0(service.addFile(partBodyFile, type), object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>>) {
                // Success here means the code equals "200" rather than isSuccess returning true;
                // with that code, the !! on the next line assumes the data list is present.
                if ("200" == t.code) {
                    mView?.showAddFile(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
