/*
 * Requests the getProjectScheduleApp data for the current user and shows it in the view. The only
 * input is the user's acCompanyUserId, sent under the key id, so this request is not tied to any
 * stored project id. The HttpResult is routed as in the other presenters: data to the view, 401 to
 * an exit, and anything else to a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderJHContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderJHPresenter:LeaderJHContract.Presenter() {
    override fun getJHData() {
        val map = mutableMapOf<String, Any>()
        map["id"]=SPUtil.getUserInfo().user.acCompanyUserId
        val observable = service.getProjectScheduleApp(map)
        subscribe0(observable,object : SimpleObserver<HttpResult<JHInfoBean>>(){
            override fun onNext(value: HttpResult<JHInfoBean>) {
                // Requiring non-null data lets showJHData receive a value through !! without
                // throwing; a success without data is handled as an error.
                if (value.isSuccess&&value.data!=null){
                    mView?.showJHData(
                        value.data!!
                    )
                } else if (value != null && value.is401) {
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), value.msg)
                }

            }
        })
    }
}
