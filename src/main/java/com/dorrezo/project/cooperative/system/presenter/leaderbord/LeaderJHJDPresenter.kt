/*
 * Fetches the getLeadershipdisplay data for the current user and project and hands it to the view.
 * It uses the same routing for success, 401 and errors as the other presenters here. The one
 * difference is that the caller decides whether the error toast appears, so a failed request can
 * pass without any message.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHJDInfBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderJHJDContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderJHJDPresenter:LeaderJHJDContract.Presenter() {
    /**
     * showToast matters only on the error branch; the success and 401 branches ignore it.
     */
    override fun getLeadershipdisplay(showToast: Boolean?) {
        val map = mutableMapOf<String, Any>()
        // The user's acCompanyUserId is sent under the key id here, not acUserId.
        map["id"]=SPUtil.getUserInfo().user.acCompanyUserId
        map["projectId"] =SPUtil.getInformationId(MyApplication.getInstance())
        val observable = service.getLeadershipdisplay(map)
        subscribe0(observable,object : SimpleObserver<HttpResult<JHJDInfBean>>(){
            override fun onNext(t: HttpResult<JHJDInfBean>) {
                if (t.isSuccess&&t.data!=null){
                    mView?.showLeadershipdisplay(t.data!!)
                } else if (t != null && t.is401) {
                    mView?.showExit()
                }else{
                    // The toast appears only when showToast is true; when it is false, a failure
                    // gives no feedback to the user.
                    if (showToast!!)
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
