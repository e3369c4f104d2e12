/*
 * Fetches the material-management data for a project and passes the success payload to mView. When
 * the result is not a success, its msg is shown as a toast through view instead. Only onNext is
 * overridden here.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.MaterialManagement
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import io.reactivex.Observable

class ClglPresenterImpl : QSManageContract.ClglPresenter() {

    override fun getData(projectId: String) {
        val load: Observable<HttpResult<MaterialManagement>> = service.getProjectClgl(projectId)
        load.subscribe0(object : SimpleObserver<HttpResult<MaterialManagement>>() {
            override fun onNext(listHttpResult: HttpResult<MaterialManagement>) {
                if (listHttpResult.isSuccess) {
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
