package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.XmjdBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.http.HttpResult

/**
 * Forwards a successful result unchanged, so showData can receive null. A failed result shows the
 * server message as a toast and updates no data.
 */
class XmjdPresenterImpl : ProjectJDContract.XmjdPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectXmjd(projectId)

        api.subscribe0(
            object : SimpleObserver<HttpResult<XmjdBean?>>() {
              public override fun onNext(listHttpResult: HttpResult<XmjdBean?>) {
                if (listHttpResult.isSuccess) {
                  mView?.showData(listHttpResult.data)
                } else {
                  view.onShowToast(listHttpResult.msg)
                }
              }
            }
        )
    }
}
