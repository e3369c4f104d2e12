/*
 * Fetches a project's ProjectLeaveBean list for a given type and passes it to the view, or shows
 * the server's message as a toast when the result is not successful.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectLeaveBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class QjglPresenterImpl : RYManageContract.QjglPresenter() {

    override fun getData(projectId: String, type: String) {
        service.getProjectLeaves(projectId, type).subscribe0(object : SimpleObserver<HttpResult<List<ProjectLeaveBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<ProjectLeaveBean>>) {
                if (listHttpResult.isSuccess) {
                    // The type is sent back with the list so the view knows which request this
                    // data answers.
                    mView?.showData(listHttpResult.data, type)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }
}
