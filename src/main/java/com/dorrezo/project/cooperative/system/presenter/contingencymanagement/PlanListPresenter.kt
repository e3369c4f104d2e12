/*
 * Fetches the plans for one project by its id and gives the list to the view. The reply is sorted
 * by isSuccess, is401 or neither, leading to showList, showExit or a toast of msg.
 */
package com.dorrezo.project.cooperative.system.presenter.contingencymanagement

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PlanListBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.PlanListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable

class PlanListPresenter : PlanListContract.Presenter() {
    /**
     * projectId is the only input, and the reply is a plain list rather than a PageBean, so no
     * paging is involved.
     */
    override fun getPlanList(projectId: String) {
        val observable: Observable<HttpResult<List<PlanListBean>>> =
            service.getPlanList(projectId)
        subscribe0(observable, object :
            SimpleObserver<HttpResult<List<PlanListBean>>>() {

            override fun onNext(t: HttpResult<List<PlanListBean>>) {
                if (t.isSuccess) {
                    // data is passed on without unwrapping and may be null.
                    mView?.showList(t.data)
                } else if (t.is401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }

            }

        })
    }
}
