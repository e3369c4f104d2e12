/*
 * Fetches one site dynamic's detail by id through subscribe0 and sorts the reply. A success passes
 * data to showSiteDynamicsIfo, code "401" calls showExit, and any other code toasts msg.
 * ApprovalDynamicsPresenter.getSiteDynamics makes the same service call with the same handling, so
 * a change to one may need to be repeated in the other.
 */
package com.dorrezo.project.cooperative.system.presenter.siteDynamics

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.LookDynamicsContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LookDynamicsPresenter : LookDynamicsContract.Presenter() {
    override fun getSiteDynamics(id: String) {
        subscribe0(
            service.getSiteDynamicsInfo(id),
            object :
                SimpleObserver<HttpResult<LookDynamicsBean>>() {
                override fun onNext(t: HttpResult<LookDynamicsBean>) {
                    if (t.isSuccess()){
                        mView?.showSiteDynamicsIfo(t.data!!)
                    }else if ("401" ==t.code) {
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }
}
