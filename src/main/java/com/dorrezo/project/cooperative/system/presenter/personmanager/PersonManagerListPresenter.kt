/*
 * Loads the data behind a person-management list screen: companies and check entries by project id
 * and type, and the person list from a parameter map. Each of the three calls sends its request
 * through subscribe0 and applies the same reply rule. A success goes to the matching view method,
 * code "401" triggers showExit, and any other failure shows the message as a toast. The calls
 * share no state, so they can run in any order.
 */
package com.dorrezo.project.cooperative.system.presenter.personmanager

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerListBean
import com.dorrezo.project.cooperative.system.contract.personmanager.PersonManagerListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class PersonManagerListPresenter : PersonManagerListContract.Presenter() {

    override fun getListCompany(projectId: String, type: String) {
        subscribe0(service.getPersonManagerCompany(projectId, type),object : SimpleObserver<HttpResult<List<PersonManagerCompanyBean>>>(){
            override fun onNext(t: HttpResult<List<PersonManagerCompanyBean>>) {
                if (t.isSuccess){
                    // data!! assumes a successful reply always carries a list, so a success with
                    // null data throws here instead of reaching the view. An empty list is passed
                    // on unchanged.
                    mView?.showListCompany(t.data!!)
                }else{
                    if ("401" == t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

    /**
     * Same flow as getListCompany, differing only in the endpoint and in the view method that
     * receives the list.
     */
    override fun getListCheck(projectId: String, type: String) {
        subscribe0(service.getPersonManagerCheck(projectId, type),object : SimpleObserver<HttpResult<List<PersonManagerCheckBean>>>(){
            override fun onNext(t: HttpResult<List<PersonManagerCheckBean>>) {
                if (t.isSuccess){
                    // Same non-null assumption on data as the company list.
                    mView?.showListCheck(t.data!!)
                }else{
                    if ("401" == t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }
    /**
     * The map values are Any, unlike the String map in getPersonInfo, so callers can mix numbers
     * and strings in the query.
     */
    override fun getPersonList(map: Map<String, Any>) {
        subscribe0(service.getPersonList(map),object : SimpleObserver<HttpResult<PersonManagerListBean>>(){
            override fun onNext(t: HttpResult<PersonManagerListBean>) {
                if (t.isSuccess){
                    // Unlike the two list calls, the full HttpResult goes to the view without
                    // unwrapping data, so a null payload is not checked here.
                    mView?.showPersonList(t)
                }else{
                    if ("401" == t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }
}
