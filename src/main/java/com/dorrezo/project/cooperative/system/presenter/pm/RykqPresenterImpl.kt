/*
 * Fetches two kinds of data for the view: a top list of RykqItemBean and a single RykqMxDataBean
 * detail. Each request is built from a parameter map that is stripped of blank entries first. A
 * successful result goes to its own view method, and a failure shows the server message as a
 * toast.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqItemBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqMxDataBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.cooperation.PunishCompanyModel

class RykqPresenterImpl : RYManageContract.RykqPresenter() {

    var model = PunishCompanyModel()
    var companyList: List<CompanyBean>? = null

    override fun getRykqTop(params: Map<String, String?>) {
        // Keeps only entries whose value is non-null and non-empty, so {projectId=7, date=,
        // company=null} becomes {projectId=7} and unset filters are left out of the request.
        service.getProjectRykqTop(params.filterValues { it?.isNotEmpty() == true }).subscribe0(object : SimpleObserver<HttpResult<List<RykqItemBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<RykqItemBean>>) {
                if (listHttpResult.isSuccess) {
                    mView?.showRykqTopData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }

    override fun getRykqMx(params: Map<String, String?>) {
        // Uses the same filter as getRykqTop, so both requests get the same keys from the same
        // input map.
        service.getProjectRykqMx(params.filterValues { it?.isNotEmpty() == true }).subscribe0(object : SimpleObserver<HttpResult<RykqMxDataBean>>() {

            override fun onNext(listHttpResult: HttpResult<RykqMxDataBean>) {
                if (listHttpResult.isSuccess) {
                    mView?.showRykqMx(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }

        })
    }

    override fun getCompanyList(projectId: String, context: Context?) {
    }
}
