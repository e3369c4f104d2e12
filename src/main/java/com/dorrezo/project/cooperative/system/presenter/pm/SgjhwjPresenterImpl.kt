/*
 * Requests the ChangeFileBean list from getProjectPlanDocument for one project and passes it to
 * the view, or shows the server's message as a toast when the result is not successful.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class SgjhwjPresenterImpl : ProjectJDContract.SgjhwjPresenter() {

    override fun getData(projectId: String) {
        service.getProjectPlanDocument(projectId).subscribe0(object : SimpleObserver<HttpResult<List<ChangeFileBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<ChangeFileBean>>) {
                if (listHttpResult.isSuccess) {
                    // Nothing is cached here, so each getData call makes a new request and a new
                    // showData call.
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
