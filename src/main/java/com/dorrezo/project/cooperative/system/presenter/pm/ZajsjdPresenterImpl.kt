package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectExchangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ZajsjdBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class ZajsjdPresenterImpl : QSManageContract.ZajsjdPresenter() {

  /**
   * year is forwarded unchanged. A successful result reaches showData even when null.
   */
  override fun getData(projectId: String, year: String) {
    val api = service.getProjectZajsjd(projectId, year)

    api.subscribe0(
      object : SimpleObserver<HttpResult<List<ZajsjdBean?>?>>() {
        public override fun onNext(listHttpResult: HttpResult<List<ZajsjdBean?>?>) {
          if (listHttpResult.isSuccess) {
            mView?.showData(listHttpResult.data.orEmpty().filterNotNull().toMutableList())
          } else {
            view.onShowToast(listHttpResult.msg)
          }
        }
      }
    )
  }

  override fun getSafetyData(projectId: String, date: String) {
    // Unlike getMemberData, this map is not filtered, so date is always sent, even when empty.
    val api = service.getProjectSafetyTech(mapOf("projectId" to projectId, "date" to date))

    api.subscribe0(
      object : SimpleObserver<HttpResult<ProjectExchangeBean?>>() {
        public override fun onNext(listHttpResult: HttpResult<ProjectExchangeBean?>) {
          if (listHttpResult.isSuccess) {
            mView?.showSafetyData(listHttpResult.data)
          } else {
            view.onShowToast(listHttpResult.msg)
          }
        }
      }
    )
  }
}
