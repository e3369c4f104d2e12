/*
 * Loads the certification list: the filter map is passed unchanged to getListVerify, and the reply
 * goes to showVerifyList, to showExit on "401", or to a toast of msg.
 */
package com.dorrezo.project.cooperative.system.presenter.certification

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.certification.CertificationListBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class CertificationListPresenter : CertificationListContract.Presenter() {

    /**
     * 认证信息列表
     */
    override fun getVerifyList(map: Map<String, Any>) {
        subscribe0(service.getListVerify(map), object : SimpleObserver<HttpResult<CertificationListBean>>() {
            override fun onNext(t: HttpResult<CertificationListBean>) {
                // Requiring data here means a success reply with no body falls through to the
                // toast; the let below only repeats the null check.
                if (t.isSuccess() && t.data != null) {
                    t.data?.let { mView?.showVerifyList(it) }
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
