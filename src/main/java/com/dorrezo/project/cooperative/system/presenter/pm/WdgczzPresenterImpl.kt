/*
 * Requests a project's BigDangerousBean list from getProjectWdgczl and hands it to the view, or
 * shows the server's message as a toast when the result is not successful.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.BigDangerousBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class WdgczzPresenterImpl : QSManageContract.WdgczzPresenter() {

    override fun getData(projectId: String) {
        service.getProjectWdgczl(projectId).subscribe0(object : SimpleObserver<HttpResult<List<BigDangerousBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<BigDangerousBean>>) {
                if (listHttpResult.isSuccess) {
                    // No state is kept, so every getData call makes a fresh request and a fresh
                    // showData call.
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
