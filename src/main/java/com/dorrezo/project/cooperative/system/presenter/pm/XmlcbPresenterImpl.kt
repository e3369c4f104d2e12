package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectMilePostBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class XmlcbPresenterImpl : ProjectJDContract.XmlcbPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectMilePost(projectId)

        api.subscribe0(
            object : SimpleObserver<HttpResult<List<ProjectMilePostBean?>?>>() {
              // On success the list goes to the view without its null items; a null list is sent
              // as an empty one.
              public override fun onNext(listHttpResult: HttpResult<List<ProjectMilePostBean?>?>) {
                if (listHttpResult.isSuccess) {
                  mView?.showData(listHttpResult.data.orEmpty().filterNotNull().toMutableList())
                } else {
                  view.onShowToast(listHttpResult.msg)
                }
              }
            }
        )
    }
}
