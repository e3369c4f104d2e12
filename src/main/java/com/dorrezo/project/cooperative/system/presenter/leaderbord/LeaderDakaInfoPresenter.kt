/*
 * Loads two lists from the remote service and hands each to the view: check details for a query
 * map supplied by the caller, and units for the stored project id. Each request goes through
 * subscribe0 with an observer whose onNext routes the HttpResult one of three ways. A success
 * passes the data to the view, a 401 result asks the view to exit, and any other result shows its
 * message as a toast. The two calls share only the inherited service and mView.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaCompanyBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderDaKaInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderDakaInfoPresenter:LeaderDaKaInfoContract.Presenter(){

    /**
     * The caller builds the whole query, and the map goes to the service as it is.
     */
    override fun getCheckDetail(map: MutableMap<String, Any>) {
        var observable = service.getCheckDetail(map)
        subscribe0(observable,object : SimpleObserver<HttpResult<List<DaKaInfoBean>>>(){
            override fun onNext(value: HttpResult<List<DaKaInfoBean>>) {
                if (value.isSuccess){
                    // mView is called null-safely, so a result that arrives while no view is
                    // attached is dropped.
                    mView?.showDetail(value.data)
                } else if (value != null && value.is401) {
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), value.msg)
                }
            }
        })
    }

    override fun getUnitList() {
        val map = mutableMapOf<String, Any>()
        // The project id is read from SPUtil on each call, so the request always uses the id
        // stored at that moment.
        map["projectId"]=SPUtil.getProjectId()
        var observable = service.getUnitList(map)
        subscribe0(observable,object : SimpleObserver<HttpResult<List<DaKaCompanyBean>>>(){
            override fun onNext(value: HttpResult<List<DaKaCompanyBean>>) {
                if (value.isSuccess){
                    mView?.showUnit(value.data)
                } else if (value != null && value.is401) {
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), value.msg)
                }
            }
        })
    }
}
