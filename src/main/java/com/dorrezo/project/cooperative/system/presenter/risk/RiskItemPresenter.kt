/*
 * Fetches the risk patrol list one page at a time. getData builds a query from the paging fields,
 * the optional filter and the ids, and drops empty entries. It then calls service.pageRiskPatrol.
 * On success the page counter advances and the rows go to the view. On failure the server message
 * is shown.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import com.dorrezo.project.cooperative.system.bean.risk.RiskFilterRequest
import com.dorrezo.project.cooperative.system.bean.risk.RiskPatrolPageBean
import com.dorrezo.project.cooperative.system.contract.risk.RiskItemContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class RiskItemPresenter : RiskItemContract.Presenter() {

    var page: Int = 0
    val pageSize: Int = 10
    var status: String = ""

    override fun getData(filter: RiskFilterRequest?, projectId: String?, controlId: String?, isRefresh: Boolean) {
        // A refresh restarts at 0; otherwise the next page is requested, e.g. page 2 gives 3.
        val requestPage = if (isRefresh) 0 else page + 1
        val map = mutableMapOf(
            "pageNum" to requestPage.toString(),
            "pageSize" to pageSize.toString(),
            "status" to status,
            "projectId" to projectId,
            "controlId" to controlId
        )
        filter?.let { f ->
            if (!f.startTime.isNullOrEmpty()) {
                map["startTime"] = f.startTime
                if (!f.endTime.isNullOrEmpty()) map["endTime"] = f.endTime
            }
            // A value of -1 means the option is unset. riskLevel is only sent along with hasRisk,
            // as endTime only goes with startTime.
            if (f.hasRisk != -1) {
                map["hasRisk"] = f.hasRisk.toString()
                if (f.riskLevel != -1) map["riskLevel"] = f.riskLevel.toString()
            }
            if (f.overTime != -1) map["overTime"] = f.overTime.toString()
        }
        // Only non-empty parameters are sent
        val cleanMap = map.filterValues { !it.isNullOrEmpty() }
        subscribe0(service.pageRiskPatrol(cleanMap), object : SimpleObserver<HttpResult<RiskPatrolPageBean?>>() {
            override fun onNext(listHttpResult: HttpResult<RiskPatrolPageBean?>) {
                if (listHttpResult.isSuccess()) {
                    // The page is set only on success, so a failed load asks for the same page
                    // again.
                    page = requestPage
                    val list = listHttpResult.data?.list ?: emptyList()
                    // A full page signals more may follow: 10 rows gives true, 7 gives false.
                    mView?.showData(list, isRefresh, list.size >= pageSize)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
