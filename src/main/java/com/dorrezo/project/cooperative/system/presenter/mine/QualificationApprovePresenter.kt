/*
 * Fetches the qualification list for approval with a query map built by the caller and hands the
 * QualificationListBean to showList. If the reply fails or has no data, code "401" calls showExit
 * and any other code toasts the server message.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.QualificationListBean
import com.dorrezo.project.cooperative.system.contract.mine.QualificationApproveContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class QualificationApprovePresenter : QualificationApproveContract.Presenter() {
    override fun getList(map: Map<String, Any>) {
        subscribe0(service.getMyListQualification(map),object :SimpleObserver<HttpResult<QualificationListBean>>(){
            override fun onNext(t: HttpResult<QualificationListBean>) {
                // A successful reply with null data takes the failure branch, so it toasts msg
                // instead of showing an empty list.
                if (t.isSuccess && t.data != null) {
                    mView?.showList(t.data!!)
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
