/*
 * Fetches a project's ProjectAbsenceBean list for a given type and passes it, together with that
 * type, to the view, or shows the server's message as a toast when the result is not successful.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectAbsenceBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class QqclPresenterImpl : RYManageContract.QqclPresenter() {

    override fun getData(projectId: String, type: String) {
        service.getProjectAbsence(projectId, type).subscribe0(object : SimpleObserver<HttpResult<List<ProjectAbsenceBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<ProjectAbsenceBean>>) {
                if (listHttpResult.isSuccess) {
                    // Passing the type back lets the view tell apart lists from calls made with
                    // different types.
                    mView?.showData(listHttpResult.data, type)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
