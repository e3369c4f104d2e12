/*
 * Fetches one person's details and routes the server reply to the view. A success passes the whole
 * HttpResult on, a failure with code "401" asks the view to exit, and any other failure shows the
 * server message as a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.personmanager

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonInfoBean
import com.dorrezo.project.cooperative.system.contract.personmanager.PersonManagerInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class PersonManagerInfoPresenter : PersonManagerInfoContract.Presenter() {

    override fun getPersonInfo(map: Map<String, String>) {
        subscribe0(service.getPersonInfo(map),object : SimpleObserver<HttpResult<PersonInfoBean>>(){
            override fun onNext(t: HttpResult<PersonInfoBean>) {
                if (t.isSuccess){
                    // The full result goes to the view, not just its data. A null mView drops the
                    // reply.
                    mView?.showPersonInfo(t)
                }else{
                    // The string literal sits on the left, so a null code falls through to the
                    // toast branch.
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
