/*
 * Loads the data for the person archives screen: an education person list for a caller-built query
 * map, plus a team list and a person appearance record, both for the project id stored in SPUtil.
 * Each method hands one service call and an observer to subscribe0. Each observer sends a success
 * to a matching view method, calls showExit for code "401" and toasts the server's msg otherwise.
 * The three calls share only the view reference and can run in any order.
 */
package com.dorrezo.project.cooperative.system.presenter.safetyeducation

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonAppearanceBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.PersonArchivesListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class PersonArchivesListPresenter : PersonArchivesListContract.Presenter() {
    /**
     * The query map goes to the service unchanged, so its keys must already be what
     * getEducationPersonList expects; on success, data goes to showList with no null or empty
     * check.
     */
    override fun getPersonInfo(map: HashMap<String, Any>) {
        subscribe0(
            service.getEducationPersonList(map),
            object :
                SimpleObserver<HttpResult<EducationPersonListBean>>() {
                override fun onNext(t: HttpResult<EducationPersonListBean>) {
                  // The "401" literal is on the left of each comparison, so a null code fails the
                  // test and falls through to the toast rather than throwing.
                  if (t.isSuccess()){
                      mView?.showList(t.data)
                  }else if ("401"==t.code){
                      mView?.showExit()
                  }else{
                      ToastUtil.toast(MyApplication.getInstance(), t.msg)
                  }
                }

            }
        )
    }

    override fun getBzList() {
        subscribe0(
            service.getBZType(SPUtil.getProjectId()),
            object :
                SimpleObserver<HttpResult<List<EducationTeamBean>>>() {
                override fun onNext(t: HttpResult<List<EducationTeamBean>>) {
                    if (t.isSuccess){
                        // Only a non-empty list reaches showBzList; a successful reply with a null
                        // or empty list drops into the same 401-or-toast branch as a failure, so
                        // it shows its msg as a toast unless its code is "401".
                        if (t.data!=null&&t.data!!.isNotEmpty()){
                            mView?.showBzList(t.data!! as MutableList<EducationTeamBean>)
                        }else{
                            if ("401"==t.code){
                                mView?.showExit()
                            }else{
                                ToastUtil.toast(MyApplication.getInstance(), t.msg)
                            }
                        }

                    }else if ("401"==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }

    override fun getPersonAppearance() {
        subscribe0(
            service.getPersonAppearance(SPUtil.getProjectId()),
            object :
                SimpleObserver<HttpResult<PersonAppearanceBean>>() {
                override fun onNext(t: HttpResult<PersonAppearanceBean>) {
                    if (t.isSuccess){
                        // A successful reply with null data ends here with no view call and no
                        // toast, unlike getBzList.
                        if (t.data!=null){
                            mView?.showAppearance(t.data!!)
                        }

                    }else if ("401"==t.code){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }

            }
        )
    }
}
