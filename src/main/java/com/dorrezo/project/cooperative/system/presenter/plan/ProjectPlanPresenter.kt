/*
 * Loads the projects linked to the signed-in user and routes the reply to the view according to
 * its code. The request goes through subscribe0 with a SimpleObserver subclass, and the loading
 * dialog is closed on completion and on error.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.plan.ProjectPlanContract
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.observers.DisposableObserver

class ProjectPlanPresenter : ProjectPlanContract.Presenter() {
    /**
     * Read from SPUtil once, when the presenter is created.
     */
    var projectId: String = SPUtil.getProjectId()
    override fun getProjectList(showPopup: Boolean, context: Context) {
        // The stored user id is the only parameter sent.
        val map: Map<String, String> = mutableMapOf(
            "companyUserId" to SPUtil.getUserId()
        )
        subscribe0(
            service.myProjects(map),
            object:SimpleObserver<MyProjectBean>(){

                override fun onComplete() {
                    super.onComplete()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(t: MyProjectBean) {
                    // Code 200 shows the list together with the caller's showPopup flag. Code 401
                    // asks the view to exit, and any other code shows the server message as a
                    // toast.
                    if (t.code == 200) {
                        mView?.showProjectList(t,showPopup)
                    } else if (401 == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(
                            MyApplication.getInstance(),
                            t.msg.toString()
                        )
                    }
                }

            } as DisposableObserver<MyProjectBean>
        )

    }

}
