/*
 * Loads one qualification's details and approval history and submits an approval decision for it.
 * getInfo and getApprove each fetch by id and pass non-null data to showInfo or showApproveList,
 * while getExamine posts a LogApproveRequest and calls showExamine on success. All three share the
 * same failure rule: code "401" calls showExit, and other failures toast the server message.
 * getApprove and getExamine both call service.getQualificationApprove, with Kotlin picking the
 * overload by argument type, an id string versus a request object.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.mine.QualificationInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.contract.mine.QualificationApproveInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class QualificationApproveInfoPresenter : QualificationApproveInfoContract.Presenter() {
    override fun getInfo(id: String) {
        subscribe0(
            service.getQualificationInfo(id),
            object : SimpleObserver<HttpResult<QualificationInfoBean>>() {
                override fun onNext(t: HttpResult<QualificationInfoBean>) {
                    if (t.isSuccess && t.data != null) {
                        mView?.showInfo(t.data!!)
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

    override fun getApprove(id: String) {
        subscribe0(
            service.getQualificationApprove(id),
            object : SimpleObserver<HttpResult<List<ApprovalDynamicsBean>>>() {
                override fun onNext(t: HttpResult<List<ApprovalDynamicsBean>>) {
                    if (t.isSuccess && t.data != null) {
                        mView?.showApproveList(t.data!!)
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

    override fun getExamine(request: LogApproveRequest) {
        // the map is filled but the request object itself is what gets sent
        val map = HashMap<String, String>()
        // id and approveStatus are always written through toString, so a null value becomes the
        // text "null" instead of leaving the key out.
        map["id"] = request.id.toString()
        map["approveStatus"] = request.approveStatus.toString()
        // Optional fields are added only when non-empty: opinion "" or null leaves the key out,
        // while "ok" gives map["opinion"] = "ok".
        if (!request.opinion.isNullOrEmpty()){
            map["opinion"] =  request.opinion.toString()
        }
        if (!request.approvePeopledId.isNullOrEmpty()){
            // The map key is spelled approvePeopleId, unlike the property approvePeopledId it is
            // read from.
            map["approvePeopleId"] =  request.approvePeopledId.toString()
        }
        subscribe0(service.getQualificationApprove(request),object :SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                // The reply body is not read; success alone triggers showExamine.
                if (t.isSuccess) {
                    mView?.showExamine()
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
