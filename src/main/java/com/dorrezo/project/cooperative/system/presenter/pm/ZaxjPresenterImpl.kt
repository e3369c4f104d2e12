/*
 * Loads a project's inspection data and hands it to the view. getData starts two independent
 * requests, one for the inspection list and one for today's inspection, so their callbacks can run
 * in either order. getTotalData requests totals for a start and end time. Each callback overrides
 * only onNext: on success the data goes to mView, otherwise the server message is toasted.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.InspectionTodayBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTotalBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectInspectionBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult

class ZaxjPresenterImpl : QSManageContract.ZaxjPresenter() {
    override fun getData(projectId: String) {
        // This subscription and the one below are not chained, so neither waits for the other.
        service.getProjectsInspection(projectId).subscribe0(
            object : SimpleObserver<HttpResult<List<ProjectInspectionBean>>>() {
                override fun onNext(listHttpResult: HttpResult<List<ProjectInspectionBean>>) {
                    if (listHttpResult.isSuccess) {
                        mView?.showInspectionData(listHttpResult.data)
                    } else {
                        // A failed result toasts its msg through view, not the nullable mView used
                        // on success.
                        view.onShowToast(listHttpResult.msg)
                    }
                }
            })
        service.getProjectsInspectionToday(projectId).subscribe0(
            object : SimpleObserver<HttpResult<InspectionTodayBean>>() {
                override fun onNext(listHttpResult: HttpResult<InspectionTodayBean>) {
                    if (listHttpResult.isSuccess) {
                        mView?.showTodayInspection(listHttpResult.data)
                    } else {
                        view.onShowToast(listHttpResult.msg)
                    }
                }
            })
    }

    override fun getTotalData(projectId: String, startTime: String, endTime: String) {
        // startTime and endTime are passed through unchanged, so their format must match what the
        // service expects.
        service.getProjectsInspectionTotal(projectId, startTime, endTime).subscribe0(
            object : SimpleObserver<HttpResult<InspectionTotalBean>>() {
                override fun onNext(listHttpResult: HttpResult<InspectionTotalBean>) {
                    if (listHttpResult.isSuccess) {
                        mView?.showTotalInspection(listHttpResult.data)
                    } else {
                        view.onShowToast(listHttpResult.msg)
                    }
                }
            })
    }
}
