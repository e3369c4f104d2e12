/*
 * Handles the approval screen for one site dynamic: it loads the approval status list and the
 * detail by id, submits an approval decision and sends a top value for the item. Each method hands
 * one service call to subscribe0 with an observer that sends a success to a matching view
 * callback, calls showExit for code "401" and toasts the reply's msg otherwise. Only getExamine
 * reshapes its input, turning a LogApproveRequest into a map of strings before sending.
 */
package com.dorrezo.project.cooperative.system.presenter.siteDynamics

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ApprovalDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.ApprovalDynamicsContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class ApprovalDynamicsPresenter : ApprovalDynamicsContract.Presenter() {
    override fun getApprovalDynamicsStatus(id: String) {
        subscribe0(
            service.getApprovalDynamicsStatus(id),
            object :
                SimpleObserver<HttpResult<List<ApprovalDynamicsBean>>>() {
                override fun onNext(t: HttpResult<List<ApprovalDynamicsBean>>) {
                    if (t.isSuccess()){
                        mView?.showApprovalDynamicsStatus(t.data!!)
                    }else if ("401" ==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }

                }

            }
        )
    }

    override fun getExamine(request: LogApproveRequest) {
        // Builds a string map from the request. id and approveStatus are always set, while opinion
        // and approvePeopleId are added only when non-empty, so an empty opinion leaves the key
        // out instead of sending an empty string.
        val map = HashMap<String, String>()
        map["id"] = request.logId.toString()
        map["approveStatus"] = request.approveStatus.toString()
        if (!request.opinion.isNullOrEmpty()) {
            map["opinion"] = request.opinion.toString()
        }
        if (!request.approvePeopledId.isNullOrEmpty()) {
            // The map key is approvePeopleId while the request field is approvePeopledId; the key
            // string alone decides the name the service receives.
            map["approvePeopleId"] = request.approvePeopledId.toString()
        }
        subscribe0(
            service.getExamine(map),
            object :
                SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {

                    // The HttpResult<Any> body is ignored; showExamine only signals that the call
                    // succeeded.
                    if (t.isSuccess){
                        mView?.showExamine()
                    }else if ("401" ==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }

    override fun getSiteDynamics(id: String) {
        subscribe0(
            service.getSiteDynamicsInfo(id),
            object :
                SimpleObserver<HttpResult<LookDynamicsBean>>() {
                override fun onNext(t: HttpResult<LookDynamicsBean>) {
                    if (t.isSuccess()){
                        mView?.showSiteDynamicsIfo(t.data!!)
                    }else if ("401" ==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }

    /**
     * top is forwarded to the service exactly as given, with no range check here, and a success
     * calls showTopping without any data.
     */
    override fun topping(id: String, top: Int) {
        subscribe0(
            service.topping(id, top),
            object :
                SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.isSuccess()){
                        mView?.showTopping()
                    }else if ("401" ==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }
}
