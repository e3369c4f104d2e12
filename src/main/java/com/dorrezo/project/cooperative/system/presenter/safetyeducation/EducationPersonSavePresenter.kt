/*
 * Loads the saved-education list for the current project and hands it to the view, asks the view
 * to exit on a "401" code, and toasts the server message on any other failure.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationSaveListBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonSaveContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class EducationPersonSavePresenter : EducationPersonSaveContract.Presenter() {

    override fun getPersonSaveInfo() {
        // The project id is read from SPUtil each time this runs, so a changed project is picked
        // up on the next call.
        subscribe0(service.getEducationSavaList(SPUtil.getProjectId()), object : SimpleObserver<HttpResult<List<EducationSaveListBean>>>() {
            override fun onNext(t: HttpResult<List<EducationSaveListBean>>) {
                when {
                    // Unlike getBzList, a successful reply with a null or empty list still goes to
                    // showList, so the view must handle both.
                    t.isSuccess -> mView?.showList(t.data)
                    "401" == t.code -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
