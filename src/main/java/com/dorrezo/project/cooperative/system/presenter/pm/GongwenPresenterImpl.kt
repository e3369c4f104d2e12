/*
 * Fetches a project's receipt list filtered by type and passes it to mView along with that same
 * type. When the result is not a success, its msg appears as a toast. getData takes type first,
 * but the service call takes projectId first.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectReceiptBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import io.reactivex.Observable

class GongwenPresenterImpl : ProjectCooperationContract.GongwenPresenter() {

    override fun getData(type: String, projectId: String) {
        val load: Observable<HttpResult<List<ProjectReceiptBean>>> = service.getProjectReceipt(
            projectId, type
        )
        load.subscribe0(object : SimpleObserver<HttpResult<List<ProjectReceiptBean>>>() {
            override fun onNext(listHttpResult: HttpResult<List<ProjectReceiptBean>>) {
                if (listHttpResult.isSuccess) {
                    // Passes type back with the list so the view receives the filter that produced
                    // it.
                    mView?.showData(listHttpResult.data, type)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
