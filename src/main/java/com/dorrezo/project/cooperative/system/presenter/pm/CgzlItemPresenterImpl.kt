/*
 * Loads one typed list for a project and hands it to the view along with the type it was requested
 * for, or shows the server message as a toast on failure.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.CgzlBean
import com.dorrezo.project.cooperative.system.contract.pm.CgzlContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class CgzlItemPresenterImpl : CgzlContract.CgzlItemPresenter() {
    override fun getData(type: String, projectId: String) {
        // The service takes projectId first and type second, the reverse of getData's parameter
        // order.
        service.getProjectCgzl(projectId, type).subscribe0(
            object : SimpleObserver<HttpResult<List<CgzlBean>>>() {
                override fun onNext(data: HttpResult<List<CgzlBean>>) {
                    if (data.isSuccess()) {
                        // The type is echoed back so the view can place the list correctly.
                        mView?.showData(data.data, type)
                    } else {
                        view.onShowToast(data.msg)
                    }
                }
            })
    }
}
