/*
 * Loads two separate data sets for the view: board data fetched with a fixed pair of ids, and a
 * list fetched for the current user. The first response is a DataBordBean with its own success
 * flag and a string error code. The second is an HttpResult with isSuccess and is401. Each onNext
 * therefore tests for failure in its own way, but both lead to the same three outcomes: show the
 * data, exit on 401, or toast the error message.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.GISJInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderGHSJContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable

class LeaderGHSJPresenter: LeaderGHSJContract.Presenter(){
    override fun getGHSJData() {
        // The map is typed String to Int to match getBordS, and both values are fixed, so every
        // call asks for the same panel and module.
        val map = mutableMapOf<String, Int>()
        map["panelId"] = 10003
        map["moduleId"] = 10009
        val observable: Observable<DataBordBean> = service.getBordS(map)
        subscribe0<DataBordBean>(observable, object : SimpleObserver<DataBordBean>() {
            override fun onNext(t: DataBordBean) {
                if (t.success){
                    mView?.showGHSJData(t)
                } else if ("401" == t.errorCode) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(),t.errorMessage.toString())
                }
            }
        })
    }

    override fun getGHSJList() {
        val map = mutableMapOf<String, Any>()
        // The request is keyed by the logged-in user's acCompanyUserId, read from SPUtil on each
        // call.
        map["acUserId"] = SPUtil.getUserInfo().user.acCompanyUserId
        val observable = service.getInvestmentTop5List(map)
        subscribe0<HttpResult<GISJInfoBean>>(observable,object : SimpleObserver<HttpResult<GISJInfoBean>>(){
            override fun onNext(value: HttpResult<GISJInfoBean>) {
                // Data is checked for null before the !! below, so a success with no data is
                // handled like a failure.
                if (value.isSuccess && value.data!=null){
                    mView?.showGHSJList(value.data!!)
                } else if (value != null && value.is401) {
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), value.msg)
                }
            }
        })
    }

}
