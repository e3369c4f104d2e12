/*
 * Loads a project's engineering log list and the available log fill types over two different
 * request paths. getData goes through the service and either shows the list or toasts the server
 * message. getLogsFillType goes through the HttpMethod singleton and keeps the result in fillTypes
 * whether or not the dialog opens, so a call with showPopup false loads the list without showing
 * it.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEngineeringLogBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener

class RizhiPresenterImpl : ProjectCooperationContract.RizhiPresenter() {

    /**
     * Holds the last fill-type list received; it is null until getLogsFillType succeeds, and a
     * success that delivers null sets it back to null.
     */
    var fillTypes: List<LogsFillTypeBean>? = null

    override fun getData(projectId: String) {
        service.getProjectEngineeringLog(projectId).subscribe0(object :
            SimpleObserver<HttpResult<List<ProjectEngineeringLogBean>>>() {

            override fun onNext(listHttpResult: HttpResult<List<ProjectEngineeringLogBean>>) {
                if (listHttpResult.isSuccess) {
                    mView?.showData(listHttpResult.data)
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }

    override fun getLogsFillType(showPopup: Boolean, context: Context?) {
        HttpMethod.getInstance().toSubscribe(HttpMethod.getInstance().appService.logsFillType,
            MySubscriber<HttpResult<List<LogsFillTypeBean>>>(
                object : SubscriberOnNextListener<List<LogsFillTypeBean>> {
                    override fun onNext(t: List<LogsFillTypeBean>?) {
                        // Stored before the showPopup check so a silent load still updates the
                        // field.
                        fillTypes = t
                        if (showPopup) {
                            mView?.showFillTypesDialog(fillTypes)
                        }
                    }

                    // Only the message reaches the user; the error code is not used.
                    override fun onError(code: String, msg: String) {
                        mView?.onShowToast(msg)
                    }
                }, context
            )
        )
    }
}
