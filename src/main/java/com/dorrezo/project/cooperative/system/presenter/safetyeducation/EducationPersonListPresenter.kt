/*
 * Loads a person list for an education record and a team list, and routes each server reply to the
 * view. Both requests go through subscribe0 with a SimpleObserver whose onNext picks one outcome:
 * data goes to the view, a "401" code makes the view show its exit, and any other failure toasts
 * the server message. The two requests share no state and may be called in any order.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class EducationPersonListPresenter : EducationPersonListContract.Presenter() {

    /**
     * The caller's map is passed unchanged as the request parameters, so the caller must supply
     * everything the request needs.
     */
    override fun getPersonInfo(map: HashMap<String, Any>) {
        subscribe0(service.getEducationPersonList(map), object : SimpleObserver<HttpResult<EducationPersonListBean>>() {
            override fun onNext(t: HttpResult<EducationPersonListBean>) {
                when {
                    // Success is checked first, so a "401" code is ignored whenever isSuccess
                    // holds, and t.data may reach showList as null.
                    t.isSuccess -> mView?.showList(t.data)
                    "401" == t.code -> mView?.showExit()
                    else -> ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getBzList() {
        subscribe0(service.getBZType(SPUtil.getProjectId()), object : SimpleObserver<HttpResult<List<EducationTeamBean>>>() {
            override fun onNext(t: HttpResult<List<EducationTeamBean>>) {
                // A successful reply with a null or empty list is not shown: it falls to the "401"
                // check and otherwise to a toast of t.msg.
                if (t.isSuccess && !t.data.isNullOrEmpty()) {
                    // The !! cannot throw here because the check above has already ruled out null.
                    mView?.showBzList(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
