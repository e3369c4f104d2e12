package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectMaterialBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class XmwzPresenterImpl : QSManageContract.XmwzPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectXmwz(projectId)

        subscribe0(
          api,
            object : SimpleObserver<HttpResult<List<ProjectMaterialBean?>?>>() {
              // On success the list goes to the view as is. It may be null, and its items may be
              // null too.
              public override fun onNext(listHttpResult: HttpResult<List<ProjectMaterialBean?>?>) {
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
