/*
 * Runs the remote calls behind a person archive screen and hands each result to the view. Every
 * method sends one request from the inherited service through subscribe0, and its observer sorts
 * the HttpResult the same way: success goes to a view callback, code "401" calls showExit, and any
 * other outcome shows t.msg as a toast. Some handlers test isSuccess and others test code "200".
 * Creating or auditing an archive also posts a PersonArchEvent on the default EventBus. View
 * callbacks are skipped when mView is null, but toasts still appear.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.AddPersonFileRequest
import com.dorrezo.project.cooperative.system.bean.AuditPersonArchRequest
import com.dorrezo.project.cooperative.system.bean.event.PersonArchEvent
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.PersonArchivesInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.PersonArchivesInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class PersonArchivesInfoPresenter : PersonArchivesInfoContract.Presenter() {
    override fun getPersonAuditState(id: Int) {
        subscribe0(
            service.getPersonAuditState(mapOf("id" to id)),
            object : SimpleObserver<HttpResult<Int>>() {
                override fun onNext(t: HttpResult<Int>) {
                    if (t.isSuccess) {
                        // A successful response without data reports state 1.
                        mView?.showAuditState(t.data ?: 1)
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

    override fun addFile(file: File) {
        val requestFile: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // Sent under the form field "file", with the file's own name as the filename.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(
            service.addEducationFile(body, "laborPersonnelFileType-1"),
            object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
                override fun onNext(t: HttpResult<List<AddFileBean>>) {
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
     * Same upload as addFile, but sent with "laborPersonnelFileType-5" and reported through
     * showAddTasteFileSuccess.
     */
    override fun addTasteFile(file: File) {
        val requestFile: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(
            service.addEducationFile(body, "laborPersonnelFileType-5"),
            object : SimpleObserver<HttpResult<List<AddFileBean>>>() {
                override fun onNext(t: HttpResult<List<AddFileBean>>) {
                    if (t.code == "200") {
                        mView?.showAddTasteFileSuccess(t.data!!)
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

    override fun addArchives(bean: AddPersonFileRequest) {
        subscribe0(
            service.addArchives(bean),
            object : SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.code == "200") {
                        // The event is posted before the view is told, so EventBus subscribers
                        // hear of the new archive even when mView is null.
                        EventBus.getDefault().post(PersonArchEvent())
                        mView?.showAddSuccess()
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

    /**
     * The id is passed to getArchivesInfo as a String.
     */
    override fun getPersonInfo(id: String) {
        subscribe0(
            service.getArchivesInfo(id),
            object : SimpleObserver<HttpResult<PersonArchivesInfoBean>>() {

                override fun onNext(t: HttpResult<PersonArchivesInfoBean>) {
                    // A 200 response with null data fails this test and falls through to the toast
                    // branch.
                    if (t.code == "200" && t.data != null) {
                        mView?.showList(t.data!!)
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

    override fun getAuditList(id: String) {
        // The request is sent as a single-entry map with the key "projectId".
        subscribe0(
            service.listParticipateProjectUser(
                mapOf(
                    Pair(
                        "projectId",
                        id
                    )
                )
            ),
            object : SimpleObserver<HttpResult<List<ProjectUserBean.DataBean>>>() {
                override fun onNext(t: HttpResult<List<ProjectUserBean.DataBean>>) {
                    if (t.isSuccess) {
                        // Null data becomes an empty list, so the audit popup opens even when the
                        // server returns no users.
                        mView?.showAuditPopup(t.data ?: listOf())
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

    override fun auditPerson(data: AuditPersonArchRequest) {
        subscribe0(service.auditPersonArch(data),
            object : SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.isSuccess) {
                        // As in addArchives, the event goes out before the view callback, so it
                        // does not depend on mView.
                        EventBus.getDefault().post(PersonArchEvent())
                        mView?.showAuditSuccess()
                    } else if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            })
    }

}
