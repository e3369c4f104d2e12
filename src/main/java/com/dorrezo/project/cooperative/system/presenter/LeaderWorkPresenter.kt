/*
 * Loads the data for a leader's workbench: main function entries, the leader's work items, the
 * user's project list, the last operated project and the weather, and passes each result to the
 * view. Most requests go through subscribe0 with a service endpoint. The project lookups use
 * HttpMethod's myProjects instead. On the subscribe0 paths a success goes to mView, a 401 calls
 * showExit and any other failure is toasted. The project list is cached in projectList after the
 * first fetch that returns a non-null list, so later calls reuse it and only recompute each
 * entry's checked flag. getLastProject falls back to getProjectsAndSelectOne when the server
 * reports success but returns no project.
 */
package com.dorrezo.project.cooperative.system.presenter

import android.content.Context
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.LeaderWorkBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.contract.LeaderWorkContract
import com.dorrezo.project.cooperative.system.contract.PresenterExt
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils
import io.reactivex.observers.DisposableObserver

class LeaderWorkPresenter : LeaderWorkContract.Presenter() {

    /**
     * No Context is passed in, so failure toasts use the application instance; getMyWork and
     * getLastProject route their results the same way.
     */
    override fun getMainFunc() {
        subscribe0(service.mainWorkbenchByLeader, object :
            SimpleObserver<HttpResult<List<MainFuncBean>>>() {
            override fun onNext(t: HttpResult<List<MainFuncBean>>) {
                if (t.isSuccess) {
                    mView?.showMainFunc(t.data)
                } else if (t.is401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getMyWork() {
        subscribe0(service.workByLeader, object :
            PresenterExt<LeaderWorkContract.View>.SimpleObserver<HttpResult<List<LeaderWorkBean>>>() {
            override fun onNext(t: HttpResult<List<LeaderWorkBean>>) {
                if (t.isSuccess) {
                    mView?.showLeaderWork(t.data)
                } else if (t.is401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }

        })
    }

    /**
     * A null or empty value makes getProjects fetch again, so a user with no projects hits the
     * network on every call.
     */
    private var projectList: List<MyProjectBean.ListBeanX>? = null

    override fun getProjects(context: Context, showPopup: Boolean) {
        if (projectList.isNullOrEmpty()) {
            val params = HashMap<String, String>()
            // The project list is requested for the user id kept in SPUtil.
            params["companyUserId"] = SPUtil.getUserId()
            HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                override fun onComplete() {
                    // The progress dialog is cancelled in onNext, onComplete and onError, so it is
                    // closed whichever of these callbacks arrives.
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.code == 200) {
                        if (resourceBeanHttpResult.list != null) {
                            resourceBeanHttpResult.list.forEach {
                                // An entry is checked only when its id as text equals the stored
                                // project id; for example, id 15 with stored "15" is checked and
                                // every other entry is unchecked.
                                it.ischeck = "${it.id}" == SPUtil.getProjectId()
                            }
                            // The list is cached even when showPopup is false, so a silent
                            // prefetch lets a later popup open without a request.
                            projectList = resourceBeanHttpResult.list
                            if (showPopup)
                                mView?.showProjectsPopup(projectList!!)


                        }
                    } else if (resourceBeanHttpResult.code == 401) {
                        // Unlike the subscribe0 paths, a 401 here shows the exit dialog through
                        // the passed context instead of mView.showExit.
                        ToastUtil.showExitDialog(context)
                    } else {
                        ToastUtil.toast(context, resourceBeanHttpResult.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }
            }, params)
        } else {
            // No request is made on the cached path, so the dialog is closed at once.
            LoadingDialogUtil.cancelProgressDialog()
            if (showPopup) {
                // The flags are recomputed because the stored project id may have changed since
                // the cache was filled.
                projectList?.forEach {
                    it.ischeck = "${it.id}" == SPUtil.getProjectId()
                }
                mView?.showProjectsPopup(projectList!!)

            }
        }
    }

    /**
     * Fetches the list fresh, without reading or filling projectList, and enters the first
     * project; a non-200 code, an empty list or an error is ignored without any message.
     */
    private fun getProjectsAndSelectOne() {
        val params = HashMap<String, String>()
        params["companyUserId"] = SPUtil.getUserId()
        HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onComplete() {}

            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                LoadingDialogUtil.cancelProgressDialog()
                if (resourceBeanHttpResult.code == 200) {
                    val list = resourceBeanHttpResult.list
                    if (!list.isNullOrEmpty()) {
                        // "First" follows the order in which the server returned the list.
                        val projectBean = list.first()
                        mView?.enterProject(projectBean.id, projectBean.projectName)
                    }
                }
            }

            override fun onError(e: Throwable) {}
        }, params)
    }

    override fun getLastProject() {
        subscribe0(service.lastOperateProject(SPUtil.getUserId()), object :
            SimpleObserver<HttpResult<LastOperateProjectBean>>() {
            override fun onNext(t: HttpResult<LastOperateProjectBean>) {
                if (t.isSuccess) {
                    // A successful response with null data means no last project, which triggers
                    // the fallback below.
                    if (t.data != null) {
                        mView?.enterProject(t.data!!.id, t.data!!.name)
                    } else {
                        // No last project recorded: fall back to the first available one
                        getProjectsAndSelectOne()
                    }
                } else if (t.is401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }


    /**
     * The city's weather comes from WeatherCacheUtils, and the presenter only forwards the
     * delivered bean to the view.
     */
    override fun getWeather(city: String) {
        WeatherCacheUtils.getWeather(city) { it: WeatherResultBean ->
            mView?.showWeather(it)
        }
    }

}
