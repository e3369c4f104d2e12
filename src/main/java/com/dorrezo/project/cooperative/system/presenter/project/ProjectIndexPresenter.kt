/*
 * Loads the data for a project dashboard and hands each result to the view. resetData cancels any
 * dashboard requests still running and then starts ten requests in parallel. Each request has its
 * own observer that passes the data to one view method on success, and null or an empty list on
 * failure or error. All of these requests share one CompositeDisposable and read the project ids
 * kept in SPUtil. getTargetId stores a new relation project id and then calls resetData, so the
 * dashboard requests started from it use the newly stored id.
 */
package com.dorrezo.project.cooperative.system.presenter.project

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBidRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderItem
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderItemBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectContractRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectDangerRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectOverviewBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectOverviewRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectProgressBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectProgressRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectQualityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectSecurityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.project.ProjectIndexContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.HttpResult2
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.disposables.CompositeDisposable

class ProjectIndexPresenter : ProjectIndexContract.Presenter() {

    /**
     * Holds the observers of the dashboard requests so that resetData can cancel them together. It
     * is swapped for a new instance on each reset because RxJava disposes anything added to a
     * CompositeDisposable that has already been disposed.
     */
    private var disposable = CompositeDisposable()
    /**
     * Set only by getTargetId, from the projectId of the first entry it receives. A non-empty
     * value is what allows resetData to run.
     */
    var targetId: String? = null
    override fun resetData() {
        // Disposing first means that responses to requests from a previous reset never reach the
        // view after the new batch has started.
        disposable.dispose()
        disposable = CompositeDisposable()
        getProjectSite()
        getProjectBuilder()
        getProjectOverview()
        getProjectProgress()
        getProjectBid()
        getProjectContract()
        getProjectSecurity()
        getProjectQuality()
        // The danger request runs twice, once for type "1" and once for type "2". The view tells
        // the two results apart by the type string that is passed back with each one.
        getProjectDanger("1")
        getProjectDanger("2")
    }

    /**
     * This is the only dashboard request keyed by SPUtil.getProjectId rather than the relation
     * project id. It asks for page 0 with a page size of 5 and topping set to "0".
     */
    override fun getProjectSite() {
        val requestBody = mapOf(
            "projectId" to SPUtil.getProjectId(),
            "topping" to "0",
            "pageSize" to "5",
            "pageNum" to "0"
        )
        val o = object : SimpleObserver<HttpResult<SiteDynamicsListBean>>() {
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                // A response that is not successful and a transport error both lead to
                // showProjectSite(null). The view therefore has to handle null as its "no data"
                // state.
                if (t.isSuccess) {
                    mView?.showProjectSite(t.data)
                } else {
                    mView?.showProjectSite(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectSite(null)
            }
        }
        // The observer is added to the composite before the request is subscribed, so a resetData
        // that arrives while the call is in flight can cancel it.
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getSiteDynamicsList(requestBody),
            o
        )
    }

    override fun getProjectBuilder() {
        // This id is written by getTargetId. It stays at whatever SPUtil last stored until
        // getTargetId succeeds again.
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectBuilderRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectBuilderRespBean>) {
                if (t.isSuccess) {
                    val list = ArrayList<ProjectBuilderItem>()
                    // The participants payload arrives as a JSON value inside indexValue. It is
                    // parsed here by Gson into a list of ProjectBuilderItemBean, using a TypeToken
                    // so that the generic element type is kept.
                    val data = t.data?.eachProjectParticipantsComposition?.indexValue
                    if (data != null) {
                        val datas: List<ProjectBuilderItemBean> = Gson().fromJson(data, object :
                            TypeToken<List<ProjectBuilderItemBean>>() {}.type)
                        // Flattens the two levels into rows that pair an outer desc with each
                        // inner desc. For example, an outer entry "A" with values [x, y] becomes
                        // (A, x) and (A, y). An outer entry with no values adds no rows.
                        datas.forEach { data ->
                            data.value.forEach {
                                list.add(ProjectBuilderItem(data.desc, it.desc))
                            }
                        }
                        mView?.showProjectBuilder(list)
                    } else {
                        // A successful response without indexValue is shown the same way as a
                        // failure, as an empty list.
                        mView?.showProjectBuilder(emptyList())
                    }
                } else {
                    mView?.showProjectBuilder(emptyList())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectBuilder(emptyList())
            }
        }
        disposable.add(o)
        // Each dashboard module is selected by a panelId and moduleId pair sent with the relation
        // project id. Here the pair is 5/20.
        HttpMethod.getInstance().toSubscribe(
            service.getProjectBuilder(
                mapOf(
                    "panelId" to "5",
                    "moduleId" to "20",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * Follows the same pattern as the builder request. The difference is that indexValue is parsed
     * by Gson into a single ProjectOverviewBean, from panel 5, module 18.
     */
    override fun getProjectOverview() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectOverviewRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectOverviewRespBean>) {
                if (t.isSuccess) {
                    val data = t.data?.eachProjectIntroduction?.indexValue
                    if (data != null) {
                        data.let {
                            val bean = Gson().fromJson(it, ProjectOverviewBean::class.java)
                            mView?.showProjectOverview(bean)
                        }
                    } else {
                        mView?.showProjectOverview(null)
                    }
                } else {
                    mView?.showProjectOverview(null)
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectOverview(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectOverview(
                mapOf(
                    "panelId" to "5",
                    "moduleId" to "18",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * Parses indexValue into a ProjectProgressBean, using panel 10003, module 10017. A missing
     * payload, a failure and an error all show null.
     */
    override fun getProjectProgress() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectProgressRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectProgressRespBean>) {
                if (t.isSuccess) {
                    val data = t.data?.eachProjectCurrentMonthProgress?.indexValue
                    if (data != null) {
                        data.let {
                            val bean = Gson().fromJson(it, ProjectProgressBean::class.java)
                            mView?.showProjectProgress(bean)
                        }
                    } else {
                        mView?.showProjectProgress(null)
                    }
                } else {
                    mView?.showProjectProgress(null)
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectProgress(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectProgress(
                mapOf(
                    "panelId" to "10003",
                    "moduleId" to "10017",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * The bid data is handed to the view exactly as received, with no Gson step. Any failure or
     * error shows null. It uses panel 30002, module 30010.
     */
    override fun getProjectBid() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectBidRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectBidRespBean>) {
                if (t.isSuccess) {
                    mView?.showProjectBid(t.data)
                } else {
                    mView?.showProjectBid(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectBid(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectBid(
                mapOf(
                    "panelId" to "30002",
                    "moduleId" to "30010",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * Uses the same panel as the bid request (30002) with module 30011, and passes the response
     * data directly to the view.
     */
    override fun getProjectContract() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectContractRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectContractRespBean>) {
                if (t.isSuccess) {
                    mView?.showProjectContract(t.data)
                } else {
                    mView?.showProjectContract(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectContract(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectContract(
                mapOf(
                    "panelId" to "30002",
                    "moduleId" to "30011",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * The security module is panel 10003, module 10021. Its data goes to the view unchanged, and
     * null is sent on failure.
     */
    override fun getProjectSecurity() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectSecurityRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectSecurityRespBean>) {
                if (t.isSuccess) {
                    mView?.showProjectSecurity(t.data)
                } else {
                    mView?.showProjectSecurity(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectSecurity(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectSecurity(
                mapOf(
                    "panelId" to "10003",
                    "moduleId" to "10021",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * The quality module is panel 10003, module 10022. It is handled the same way as the security
     * request.
     */
    override fun getProjectQuality() {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectQualityRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectQualityRespBean>) {
                if (t.isSuccess) {
                    mView?.showProjectQuality(t.data)
                } else {
                    mView?.showProjectQuality(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectQuality(null)
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectQuality(
                mapOf(
                    "panelId" to "10003",
                    "moduleId" to "10022",
                    "projectId" to relationProjectId
                )
            ),
            o
        )
    }

    /**
     * Unlike the other requests, the project id goes inside a nested extendParam map, together
     * with dangerType. The type argument is also captured by the observer, so each of the two
     * parallel calls reports under its own type.
     */
    override fun getProjectDanger(type: String) {
        val relationProjectId = SPUtil.getRelationProjectId(MyApplication.getInstance())
        val o = object : SimpleObserver<HttpResult2<ProjectDangerRespBean>>() {
            override fun onNext(t: HttpResult2<ProjectDangerRespBean>) {
                if (t.isSuccess) {
                    // On success the data is converted to a list. Failure and error both send an
                    // empty list under the same type.
                    mView?.showProjectDanger(type, t.data.toList())
                } else {
                    mView?.showProjectDanger(type, emptyList())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showProjectDanger(type, emptyList())
            }
        }
        disposable.add(o)
        HttpMethod.getInstance().toSubscribe(
            service.getProjectDanger(
                mapOf(
                    "panelId" to "10003",
                    "moduleId" to "10016",
                    "extendParam" to mapOf(
                        "projectId" to relationProjectId,
                        "dangerType" to type
                    )
                )
            ),
            o
        )
    }

    /**
     * Runs through subscribe0 and not the shared composite, so resetData does not cancel it. The
     * showPopup flag is only passed on to the view with the list.
     */
    override fun getProjectList(showPopup: Boolean) {
        val paramMap = mutableMapOf<String,String>()
        paramMap["companyUserId"] =SPUtil.getUserId()
        subscribe0(
            service.myProjects(paramMap),
            object : SimpleObserver<MyProjectBean>() {
                override fun onNext(t: MyProjectBean) {
                    // A code of 200 shows the list and 401 leads to showExit. Any other code shows
                    // the server's msg as a toast, and nothing is sent to the view.
                    if (t.code == 200) {
                        mView?.showProjectList(t, showPopup)
                    } else if (401 == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
                }
            })
    }

    /**
     * Maps a business project id to the ids the dashboard uses. id.toInt() throws for input that
     * is not numeric before any request is made. The request sends source 1 and targetSource 2.
     */
    override fun getTargetId(id: String) {
        val paramMap = mutableMapOf<String,Int>()
        paramMap["businessProjectId"] = id.toInt()
        paramMap["source"] = 1
        paramMap["targetSource"] = 2
        subscribe0(
            service.getTargetId(paramMap),
            object : SimpleObserver<GetIdBean>() {
                override fun onNext(t: GetIdBean) {
                    if (t.success == true) {
                        // Only the first entry of the returned list is used. Its targetProjectId
                        // is saved in string form as the information id, and its projectId is
                        // saved as the relation project id.
                        if (t.data != null && t.data!!.isNotEmpty()) {
                            SPUtil.putInformationId(
                                MyApplication.getInstance(),
                                t.data?.first()?.targetProjectId.toString()
                            )
                            SPUtil.putRelationProjectId(
                                MyApplication.getInstance(),
                                t.data?.first()?.projectId
                            )
                            // The relation id is stored before resetData is called because every
                            // dashboard request except the site list reads that stored id when it
                            // starts.
                            targetId = t.data?.first()?.projectId
                            if (!targetId.isNullOrEmpty()) {
                                resetData()
                            } else {
                                // If the first entry has no projectId, the dashboard is not
                                // refreshed and a fixed message is shown through the view instead.
                                mView?.onShowToast("未找到该项目")
                            }
                        } else {
                            // A successful response with null or empty data falls through to here.
                            // The code checks errorCode for 401 in the same way as on the failure
                            // path.
                            if (t.errorCode == 401) {
                                mView?.showExit()
                            } else {
                                // A toast is shown only when the server sent a non-empty
                                // errorMessage. Otherwise this case gives no feedback.
                                if (!(t.errorMessage).isNullOrEmpty()) {
                                    ToastUtil.toast(
                                        MyApplication.getInstance(),
                                        t.errorMessage ?: ""
                                    )
                                }
                            }
                        }
                    } else if (t.errorCode == 401) {
                        // If success is not true and the code is 401, the user is sent out through
                        // showExit. Any other failure only shows errorMessage, and only when it is
                        // non-empty.
                        mView?.showExit()
                    } else if (!(t.errorMessage).isNullOrEmpty()) {
                        ToastUtil.toast(MyApplication.getInstance(), t.errorMessage ?: "")
                    }
                }

                // The loading dialog is closed both here and in onError, so it goes away whether
                // the call completes normally or fails.
                override fun onComplete() {
                    super.onComplete()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            })
    }

    /**
     * A successful operation produces no callback at all. Only failures are reported, either by
     * showExit for 401 or by a toast with the server's msg.
     */
    override fun operateProject(id:String) {
        subscribe0(
            service.operateProject(id),
            object : SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {
                    if (!t.isSuccess) {
                        if (t.is401()) {
                            mView?.showExit()
                        } else {
                            ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                        }
                    }
                }
            })
    }
}
