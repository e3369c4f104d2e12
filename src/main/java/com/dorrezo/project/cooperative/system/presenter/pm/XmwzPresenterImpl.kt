package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectMaterialBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class XmwzPresenterImpl : QSManageContract.XmwzPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectXmwz(projectId)

        api.subscribe0(
            object : SimpleObserver<HttpResult<List<ProjectMaterialBean?>?>>() {
              // On success the list goes to the view without its null items. The list itself may
              // still be null.
              public override fun onNext(listHttpResult: HttpResult<List<ProjectMaterialBean?>?>) {
                if (listHttpResult.isSuccess) {
                  mView?.showData(listHttpResult.data?.filterNotNull())
                } else {
                  view.onShowToast(listHttpResult.msg)
                }
              }
            }
        )
    }
}
