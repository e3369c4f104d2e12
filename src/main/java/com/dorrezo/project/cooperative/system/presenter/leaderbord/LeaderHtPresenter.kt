/*
 * Requests the getProjectContractInfos data for the current user and one project, and passes it to
 * the view. The query pairs the user's acCompanyUserId with the project id stored for the
 * application. A single onNext then sends the HttpResult to the view, to an exit on 401, or to a
 * toast of its message.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.HtInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderHtContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderHtPresenter:LeaderHtContract.Presenter() {
    override fun getHtInfo() {
        val map = mutableMapOf<String, Any>()
        map["acUserId"] =SPUtil.getUserInfo().user.acCompanyUserId
        // This project id comes from getInformationId with the application context, not from the
        // getProjectId used for the unit list.
        map["projectId"] =SPUtil.getInformationId(MyApplication.getInstance())
        val observable = service.getProjectContractInfos(map)

        subscribe0<HttpResult<HtInfoBean>>(observable,object : SimpleObserver<HttpResult<HtInfoBean>>(){
            override fun onNext(value: HttpResult<HtInfoBean>) {
                // A success with null data counts as a failure, so the !! in the view call never
                // sees null.
                if (value.isSuccess&&value.data!=null){
                    mView?.showHtInfo(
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
