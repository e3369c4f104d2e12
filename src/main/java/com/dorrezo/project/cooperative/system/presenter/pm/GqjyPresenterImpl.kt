/*
 * Fetches a project's education data for one month and passes the success payload to mView. When
 * the result is not a success, its msg is shown as a toast through view. projectId and month go to
 * the service unchanged and in the same order.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectEduData
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import io.reactivex.Observable

class GqjyPresenterImpl : QSManageContract.GqjyPresenter() {

    override fun getData(projectId: String, month: String) {
        val load: Observable<HttpResult<ProjectEduData>> =
            service.getProjectEduData(projectId, month)
        load.subscribe0(object : SimpleObserver<HttpResult<ProjectEduData>>() {
            override fun onNext(listHttpResult: HttpResult<ProjectEduData>) {
                if (listHttpResult.isSuccess) {
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
