/*
 * Requests one project's QqcfBean list through the service and hands it to the view; when the
 * result is not successful, the server's message is shown as a toast instead.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.QqcfBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class QqcfPresenterImpl : RYManageContract.QqcfPresenter() {

    override fun getData(projectId: String) {
        service.getProjectQqcf(projectId).subscribe0(object : SimpleObserver<HttpResult<List<QqcfBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<QqcfBean>>) {
                if (listHttpResult.isSuccess) {
                    // The safe call means the list is dropped without notice if mView is null when
                    // the response arrives.
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
