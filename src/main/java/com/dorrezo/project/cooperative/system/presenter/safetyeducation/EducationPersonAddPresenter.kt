/*
 * Sends the requests for the safety-education person-add screen: uploading a file, listing teams
 * and people, and deleting, adding or saving an education record. Each method passes a service
 * call to subscribe0 and handles the HttpResult in onNext. Success calls the matching view method,
 * code 401 calls showExit, and anything else shows the server message as a toast. The team and
 * person lookups read the project id from SPUtil. The view usually fetches teams with getBzList
 * first, then calls getPersonAll with the chosen team's id.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddPersonBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddRequest
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonAddContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class EducationPersonAddPresenter : EducationPersonAddContract.Presenter() {
    override fun addFile(file: File) {
        // The file is sent as a single multipart part under the form field "file", keeping its own
        // file name.
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val fileBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
        subscribe0(service.addEducationFile(fileBody, "laborPersonnelFileType-3"), object : SimpleObserver<HttpResult<List<AddFileBean>?>>() {
            override fun onNext(t: HttpResult<List<AddFileBean>?>) {
                when {
                    // This checks the raw code "200", not isSuccess(). The uploaded file info
                    // returned in data is handed to the view.
                    t.code == "200" -> mView?.showAddFileSuccess(t.data!!)
                    t.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getPersonAll(teamId: String) {
        subscribe0(service.getPersonAll(SPUtil.getProjectId(), teamId), object : SimpleObserver<HttpResult<List<EducationAddPersonBean>>>() {
            override fun onNext(t: HttpResult<List<EducationAddPersonBean>>) {
                when {
                    t.isSuccess() -> {
                        val list = t.data
                        // A null or empty list is treated as a failure and gets a fixed message,
                        // not the server's msg.
                        if (!list.isNullOrEmpty()) mView?.showPersonList(list as MutableList<EducationAddPersonBean>) else ToastUtil.toast(MyApplication.getInstance(), "人员信息获取失败!")
                    }
                    // This uses is401() where the other methods compare the code to "401"
                    // directly.
                    t.is401() -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun deletePersonEducation(id: String) {
        subscribe0(service.deletePersonEducation(id), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                when {
                    t.isSuccess() -> mView?.showDeleteSuccess()
                    t.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun addSafetyEducation(educationAddRequest: EducationAddRequest) {
        subscribe0(service.addSafetyEducation(educationAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                when {
                    t.isSuccess() -> mView?.showAddSuccess()
                    t.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun saveSafetyEducation(educationAddRequest: EducationAddRequest) {
        subscribe0(service.saveSafetyEducation(educationAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                when {
                    t.isSuccess() -> mView?.showSaveSuccess()
                    t.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    /**
     * This reports through showAddSuccess, the same callback addSafetyEducation uses, so the view
     * cannot tell the two apart.
     */
    override fun saveAddSafetyEducation(educationAddRequest: EducationAddRequest) {
        subscribe0(service.saveAddSafetyEducation(educationAddRequest), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                when {
                    t.isSuccess() -> mView?.showAddSuccess()
                    t.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getBzList() {
        subscribe0(service.getBZType(SPUtil.getProjectId()), object : SimpleObserver<HttpResult<List<EducationTeamBean>?>>() {
            override fun onNext(t: HttpResult<List<EducationTeamBean>?>) {
                // Only a successful, non-empty team list reaches the view, and the early return
                // skips the error handling below. For example, a success with an empty list falls
                // through: its code is not 401, so its msg is shown as a toast.
                if (t.isSuccess()) {
                    val list = t.data
                    if (!list.isNullOrEmpty()) {
                        mView?.showBzList(list as MutableList<EducationTeamBean>)
                        return
                    }
                }
                if (t.code == "401") mView?.showExit() else ToastUtil.toast(MyApplication.getInstance(), t.msg)
            }
        })
    }
}
