package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectMilePostBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class XmlcbPresenterImpl : ProjectJDContract.XmlcbPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectMilePost(projectId)

        subscribe0(
          api,
            object : SimpleObserver<HttpResult<List<ProjectMilePostBean?>?>>() {
              // On success the list goes to the view as is. It may be null, and its items may be
              // null too.
              public override fun onNext(listHttpResult: HttpResult<List<ProjectMilePostBean?>?>) {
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
