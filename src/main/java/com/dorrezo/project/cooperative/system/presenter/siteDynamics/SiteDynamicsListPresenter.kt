/*
 * Fetches site dynamics list data, passing the caller's query parameters through unchanged, and
 * routes the result. On success the list bean goes to showSiteDynamicsList, on code "401" the view
 * is told to exit, and otherwise the server message is shown as a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.siteDynamics

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class SiteDynamicsListPresenter : SiteDynamicsListContract.Presenter() {
    override fun getSiteDynamicsList(params: Map<String, String>)  {
        subscribe0(service.getSiteDynamicsList(params), object : SimpleObserver<HttpResult<SiteDynamicsListBean>>() {
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                if (t.isSuccess) {
                    // A successful result with null data throws here because of the force-unwrap.
                    mView?.showSiteDynamicsList(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
