/*
 * Loads one person's safety-education details by id and shows them in the view.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationInfoBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class EducationPersonInfoPresenter : EducationPersonInfoContract.Presenter() {
    override fun getPersonInfo(id: String) {
        subscribe0(service.getEducationInfo(id), object : SimpleObserver<HttpResult<EducationInfoBean?>>() {
            override fun onNext(listHttpResult: HttpResult<EducationInfoBean?>) {
                when {
                    // Data is only passed on when the request succeeded and carried a body. A
                    // success with null data falls through: its code is not 401, so its msg is
                    // shown as a toast.
                    listHttpResult.isSuccess() && listHttpResult.data != null -> mView?.showList(listHttpResult.data!!)
                    listHttpResult.code == "401" -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), listHttpResult.msg)
                }
            }
        })
    }
}
