/*
 * Loads one key node's details and submits an audit decision on it, passing each result to the
 * view. Both replies follow the same branches: success calls a view method, code "401" calls
 * showExit, and anything else toasts the server message.
 */
package com.dorrezo.project.cooperative.system.presenter.keynode

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeInfoBean
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.util.HashMap

class KeyNodeInfoPresenter : KeyNodeInfoContract.Presenter() {
    override fun getPersonInfo(id: String) {
        // The id goes to the service unchanged, and t.data goes to showList without a null check.
        subscribe0(service.getKeyNodeInfo(id), object : SimpleObserver<HttpResult<KeyNodeInfoBean>>() {
            override fun onNext(t: HttpResult<KeyNodeInfoBean>) {
                if (t.isSuccess()) {
                    mView?.showList(t.data)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }

            }
        })
    }

    override fun addAudit(logApproveRequest: ApproveRequest) {
        // The request fields get new names for the server: operatorStatus becomes auditStatus, and
        // approvePeopledId becomes auditId.
        val map = HashMap<String, Any>()
        // String templates turn every value into text, so a value of 1 is sent as "1" and a null
        // field is sent as "null".
        map["auditStatus"] = "${logApproveRequest.operatorStatus}"
        map["id"] = "${logApproveRequest.id}"
        map["opinion"] = "${logApproveRequest.opinion}"
        map["auditId"] = "${logApproveRequest.approvePeopledId}"
        subscribe0(service.auditKeyNode(map), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showAudit()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }

            }
        })
    }
}
