/*
 * Fetches a single TertiaryEduBean for a project, not a list, and passes it to the view; a result
 * that is not successful shows the server message as a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.TertiaryEduBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class SjjyPresenterImpl : QSManageContract.SjjyPresenter() {

    override fun getData(projectId: String) {
        service.getProjectSjjy(projectId).subscribe0(object : SimpleObserver<HttpResult<TertiaryEduBean>>() {

            override fun onNext(listHttpResult: HttpResult<TertiaryEduBean>) {
                if (listHttpResult.isSuccess) {
                    // The presenter keeps no copy, so each response reaches the view only through
                    // this call.
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
