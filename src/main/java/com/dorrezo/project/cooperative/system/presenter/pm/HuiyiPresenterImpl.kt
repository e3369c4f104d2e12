/*
 * Fetches a project's meeting data by project id and passes the payload to mView when the result
 * is a success. Otherwise the result's msg is shown as a toast through view. Only onNext is
 * overridden, so stream errors fall to SimpleObserver.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.bean.pm.ProjectMeetingBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import io.reactivex.Observable

class HuiyiPresenterImpl : ProjectCooperationContract.HuiyiPresenter() {

    override fun getData(projectId: String) {
        val load: Observable<HttpResult<ProjectMeetingBean>> = service.getProjectMeeting(
            projectId
        )
        load.subscribe0(object : SimpleObserver<HttpResult<ProjectMeetingBean>>() {
            override fun onNext(listHttpResult: HttpResult<ProjectMeetingBean>) {
                if (listHttpResult.isSuccess) {
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }
}
