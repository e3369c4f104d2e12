package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.YjglBean
import com.dorrezo.project.cooperative.system.bean.pm.YjylBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class YjglPresenterImpl : QSManageContract.YjglPresenter() {

  override fun getData(projectId: String) {
    val api = service.getProjectYjgl(projectId)
        // This request and the one below run independently and can finish in either order. If both
        // fail, two toasts appear.
        api.subscribe0(
            object : SimpleObserver<HttpResult<List<YjglBean?>?>>() {
              public override fun onNext(listHttpResult: HttpResult<List<YjglBean?>?>) {
                if (listHttpResult.isSuccess) {
                    mView?.showYjglData(listHttpResult.data.orEmpty().filterNotNull())
                } else {
                  view.onShowToast(listHttpResult.msg)
                }
              }
            }
        )

        // The second request does not wait for the first. showYjylData can arrive before
        // showYjglData.
        val api2 = service.getProjectYjyl(projectId)
        api2.subscribe0(
            object : SimpleObserver<HttpResult<List<YjylBean?>?>>() {
                public override fun onNext(listHttpResult: HttpResult<List<YjylBean?>?>) {
                    if (listHttpResult.isSuccess) {
                        mView?.showYjylData(listHttpResult.data.orEmpty().filterNotNull())
                    } else {
                        view.onShowToast(listHttpResult.msg)
                    }
                }
            }
        )
    }
}
