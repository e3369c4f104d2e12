/*
 * Fetches the key-node data for a project and passes the payload to mView when the result reports
 * success. Otherwise the result's msg is shown as a toast through view. Only onNext is overridden
 * here, so stream errors fall to SimpleObserver.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.KeyNoteBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import io.reactivex.Observable

class GjjdjcPresenterImpl : QSManageContract.GjjdjcPresenter() {

    override fun getData(projectId: String) {
        val load: Observable<HttpResult<KeyNoteBean>> = service.getProjectGjjdjc(projectId)
        load.subscribe0(object : SimpleObserver<HttpResult<KeyNoteBean>>() {
            override fun onNext(listHttpResult: HttpResult<KeyNoteBean>) {
                if (listHttpResult.isSuccess) {
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
