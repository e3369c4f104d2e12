/*
 * Presenter for the main project screen: each method sends one request through subscribe0 with a
 * SimpleObserver and, on success, passes the parsed result to mView. On failure, a 401 code calls
 * mView.showExit and any other failure shows the server's message as a toast. The success test
 * depends on the response type: isSuccess for HttpResult, success == true for the board beans, and
 * code == 200 for the rest. Board loading is a chain that must run in order (getBord,
 * getAccessToken, getTargetId, getContractManagement, getProgressOverview), each step passing the
 * token and mapped project id forward. Message counts also take two steps: getMsgNum feeds
 * getOtherNum, which builds the list the view shows. Because every view call goes through mView?.,
 * results that arrive while mView is null are dropped.
 */
package com.dorrezo.project.cooperative.system.presenter.main

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.MsgNumBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.databord.AccessTokenBean
import com.dorrezo.project.cooperative.system.bean.databord.ContractManagementBean
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean
import com.dorrezo.project.cooperative.system.bean.databord.OneDataBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.RYLZBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectContractV2
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils

class ProjectMainPresenterV2 : MainProjectContractV2.Presenter() {

    /**
     * Hands the city to WeatherCacheUtils and forwards whatever its callback delivers to showTQ;
     * the presenter adds no handling of its own.
     */
    override fun getTQ(city: String) {
        WeatherCacheUtils.getWeather(city) {
            mView?.showTQ(it)
        }
    }

    override fun getMainFunc() {
        // Needs both a success flag and non-null data; a successful response with null data takes
        // the else branch, so it ends in the 401 check or a toast rather than showMainFunc.
        subscribe0(service.mainWorkbench,
                object : SimpleObserver<HttpResult<List<MainFuncBean>>>() {
                    override fun onNext(t: HttpResult<List<MainFuncBean>>) {
                        if (t.isSuccess && t.data != null) {
                            mView?.showMainFunc(t.data!!)
                        } else {
                            if (t.is401()) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(), t.msg)
                            }
                        }
                    }
                })
    }

    /**
     * Only starts the board chain; the view hears nothing until getContractManagement or
     * getProgressOverview succeeds.
     */
    override fun getBord(id: String) {
        getAccessToken(id)
    }

    override fun getInfomationId(id: String) {
        // Asks for the project id another platform uses for this business project: source 1 is
        // this system and targetSource 2 the platform asked about. Integer.parseInt throws
        // NumberFormatException on a non-numeric id before any request is sent.
        val map = LinkedHashMap<String, Int>()
        map["businessProjectId"] = Integer.parseInt(id)//信息化平台项目id
        map["source"] = 1//当前系统id
        map["targetSource"] = 2
        subscribe0(service.getTargetId(map), object : SimpleObserver<GetIdBean>() {
            override fun onNext(t: GetIdBean) {
                // success is compared to true, so both false and null count as failure; here the
                // 401 check uses an Int errorCode, while the token and board beans compare a
                // String code with "401".
                if (t.success == true) {
                    // Only the first mapping is used. An empty or null list stores nothing and
                    // shows nothing, so earlier values in SPUtil remain.
                    if(t.data?.isNotEmpty() == true){
                        SPUtil.putInformationId(MyApplication.getInstance(),t.data?.first()?.targetProjectId.toString())
                        SPUtil.putRelationProjectId(MyApplication.getInstance(),t.data?.first()?.projectId)
                    }

                } else {
                    if (t.errorCode == 401) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.errorMessage.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Requests an access token by posting the app credentials wrapped under a "data" key. On
     * success the token string and the caller's business project id go on to getTargetId; any
     * failure ends the chain here.
     */
    fun getAccessToken(id1: String) {
        subscribe0(service.getAccessToken(mapOf(
                "data" to mapOf(
                        "appId" to "YOUR_APP_ID",
                        "secret" to "YOUR_APP_SECRET"//填写平台下发的secret
                )
        )), object : SimpleObserver<AccessTokenBean>() {
            override fun onNext(t: AccessTokenBean) {
                if (t.success == true) {
                    getTargetId(t.data?.accessToken.toString(), id1)
                } else {
                    if (t.code.equals("401")) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.description.toString())
                    }
                }
            }
        })
    }

    /**
     * Looks up the mapped project id with the same request as getInfomationId but without
     * targetSource, and stores nothing. The first entry's projectId becomes the targetId for both
     * board requests that follow.
     */
    internal fun getTargetId(token: String, id: String) {
        val map = LinkedHashMap<String, Int>()
        //信息化平台项目id
        map["businessProjectId"] = Integer.parseInt(id)
        //当前系统id
        map["source"] = 1
        // Created once per chain and passed to getContractManagement, which appends to it before
        // handing it to the view.
        val bordList = ArrayList<Bean>()
        subscribe0(service.getTargetId(map), object : SimpleObserver<GetIdBean>() {
            override fun onNext(t: GetIdBean) {
                if (t.success == true) {
                    if(t.data?.isNotEmpty() == true){
                        val projectId = t.data?.first()?.projectId
                        // An empty result list ends the chain silently: no board request, no toast
                        // and no exit.
                        getContractManagement(token, projectId.toString(), id, bordList)
                    }
                } else {
                    if (t.errorCode == 401) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.errorMessage.toString())
                    }
                }
            }
        })
    }

    /**
     * Sends the token with a "data" map holding the mapped projectId. On success it adds the
     * response data tagged 7 to bordList, shows it, then moves on to the progress board.
     */
    fun getContractManagement(token: String, targetId: String, id: String, bordList: MutableList<Bean>) {
        subscribe0(service.contractManagement(token, mapOf(
                "data" to mapOf(
                        "projectId" to targetId)
        )
        ), object : SimpleObserver<ContractManagementBean>() {

            override fun onNext(t: ContractManagementBean) {
                if (t.success == true) {
                    bordList.add(Bean(7, t.data!!))
                    mView?.contractManagement(bordList)
                    getProgressOverview(token, targetId)
                } else {
                    if (t.code.equals("401")) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.description.toString())
                    }
                }
            }
            // A thrown error still continues to getProgressOverview, so the progress board loads
            // even when this request fails outright. A response that arrives but is not a success
            // does not continue.
            override fun onError(e: Throwable) {
                super.onError(e)
                getProgressOverview(token, targetId)
            }
        })
    }

    /**
     * Runs apart from the board chain, with its own list: today's attendance for the project id as
     * given, added under tag 8 and shown through showRYLZ.
     */
    override fun getRYLZBord(id: String) {
        val bordList = ArrayList<Bean>()
        val map = LinkedHashMap<String, Any>()
        map["projectId"] = id
        subscribe0(service.projectCurrentDayAttendance(map),
                object : SimpleObserver<HttpResult<RYLZBordBean>>() {
                    override fun onNext(t: HttpResult<RYLZBordBean>) {
                        if (t.isSuccess) {
                            bordList.add(Bean(8, t.data!!))
                            mView?.showRYLZ(bordList)
                        } else {
                            if (t.is401()) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg)
                            }
                        }
                    }
                })
    }

    /**
     * Builds a fresh list instead of reusing the contract board's list, so showBord gets only this
     * response's entries.
     */
    fun getProgressOverview(token: String, targetId: String) {
        val bordList = ArrayList<Bean>()
        subscribe0(service.getProgressOverview(token, mapOf(
                "data" to mapOf(
                        "projectId" to targetId)
        )
        ), object : SimpleObserver<OneDataBordBean>() {
            override fun onNext(t: OneDataBordBean) {
                if (t.success == true) {
                    // One response is added twice, under tags 9 and 10, so the view gets two
                    // entries backed by the same data.
                    bordList.add(Bean(9, t.data!!))
                    bordList.add(Bean(10, t.data!!))
                    mView?.showBord(bordList)
                } else {
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.description.toString())
                    }
                }
            }
        })
    }

    /**
     * The current user comes from SPUtil.getUserId(); the whole MyProjectBean is passed to the
     * view, not just its list.
     */
    override fun getProjectList() {
        val map = LinkedHashMap<String, String>()
        map["companyUserId"] = SPUtil.getUserId()
        subscribe0(service.myProjects(map),
                object : SimpleObserver<MyProjectBean>() {
                    override fun onNext(t: MyProjectBean) {
                        if (t.code == 200) {
                            mView?.showProjectList(t)
                        } else {
                            if (401 == t.code) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                            }
                        }
                    }
                })
    }

    override fun getClickMax() {
        subscribe0(service.clickMax,
                object : SimpleObserver<HttpResult<List<ClickMaxBean>>>() {
                    override fun onNext(t: HttpResult<List<ClickMaxBean>>) {
                        if (t.isSuccess) {
                            // t.data is passed without a null check, so showClickMax must cope
                            // with null.
                            mView?.showClickMax(t.data)
                        } else {
                            if (t.is401()) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    override fun getTitleData() {
        // The user id is read from the stored user info when the request is built, so that info
        // must already be saved before this is called.
        subscribe0(service.indexInfo(SPUtil.getUserInfo().user.id),
                object : SimpleObserver<IndexTitleInfoBean>() {
                    override fun onNext(t: IndexTitleInfoBean) {
                        if (t.code == 200) {
                            mView?.showTitleData(t)
                        } else {
                            if (t.code == 401) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    fun getOtherNum(undo: Int, redo: Int) {
        val map = LinkedHashMap<String, String>()
        map["companyUserId"] = SPUtil.getUserId()
        map["projectId"] = SPUtil.getProjectId()
        subscribe0(service.getMsgNumOther(map),
                object : SimpleObserver<MsgNumBean>() {
                    override fun onNext(t: MsgNumBean) {
                        if (t.code == 200) {
                            val list = ArrayList<MsgBean>()
                            list.add(MsgBean(undo, "待办"))
                            list.add(MsgBean(redo, "待阅"))
                            list.add(MsgBean(t.data.warnNum, "预警"))
                            list.add(MsgBean(t.data.entry, "隐患"))
                            list.add(MsgBean(t.data.lateNum, "滞后"))
                            mView?.showMsgList(list)
                        } else {
                            if (401 == t.code) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    /**
     * Shows nothing by itself; on success it calls getOtherNum, so the view gets the list only
     * after both requests succeed. A failure in either step gives a 401 exit or a toast, with no
     * partial list.
     */
    override fun getMsgNum() {
        val map = LinkedHashMap<String, String>()
        map["companyUserId"] = SPUtil.getUserId()
        map["projectId"] = SPUtil.getProjectId()
        subscribe0(service.getMsgNum(map),
                object : SimpleObserver<MsgNumBean>() {
                    override fun onNext(t: MsgNumBean) {
                        if (t.code == 200) {
                            getOtherNum(t.data.todoSize, t.data.toBeReadSize)
                        } else {
                            if (401 == t.code) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    override fun lastOperateProject() {
        subscribe0(service.lastOperateProject(SPUtil.getUserId()),
                object : SimpleObserver<HttpResult<LastOperateProjectBean>>() {
                    override fun onNext(t: HttpResult<LastOperateProjectBean>) {
                        if (t.isSuccess) {
                            // t.data is forwarded as is, so showLastProject may receive null.
                            mView?.showLastProject(t.data)
                        } else {
                            if (t.is401()) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    /**
     * Records the given project as the one just used. A successful response is ignored, so only
     * failures reach the user.
     */
    override fun operateProject(id: String) {
        subscribe0(service.operateProject(id),
                object : SimpleObserver<HttpResult<Any>>() {
                    override fun onNext(t: HttpResult<Any>) {
                        if (!t.isSuccess) {
                            if (t.is401()) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    override fun getNotice(id: String) {
        val map = LinkedHashMap<String, Any>()
        // Uses the id it is given, not the project id saved in SPUtil that the message-count
        // methods use.
        map["projectId"] = id
        subscribe0(service.listProjectsAnnouncement(map),
                object : SimpleObserver<NoticeBean>() {
                    override fun onNext(t: NoticeBean) {
                        if (t.code == 200) {
                            mView?.showNotice(t)
                        } else {
                            if (t.code == 401) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    override fun getProjectInfo(id: String) {
        subscribe0(service.projectsIndexInfo(id),
                object : SimpleObserver<IndexProjectInfoBean>() {
                    override fun onNext(t: IndexProjectInfoBean) {
                        if (t.code == 200) {
                            mView?.showProjectInfo(t)
                        } else {
                            if (t.code == 401) {
                                mView?.showExit()
                            } else {
                                ToastUtil.toast(MyApplication.getInstance(),t.msg.toString())
                            }
                        }
                    }
                })
    }

    /**
     * Requests the first page of site dynamics for one project, with every value sent as a string:
     * topping "0", pageSize "5" and pageNum "0".
     */
    override fun loadingDynamics(id: String) {
        val map = HashMap<String,String>()
        map["projectId"] = id
        map["topping"] = "0"
        map["pageSize"] = "5"
        map["pageNum"] = "0"
        subscribe0(service.getSiteDynamicsList(map),object :SimpleObserver<HttpResult<SiteDynamicsListBean>>(){
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                if (t.isSuccess){
                    mView?.showDynamics(t.data)
                }else{
                    if(t.is401()){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
                }
            }
        })
    }

    /**
     * The same page query as loadingDynamics but without a projectId, and the result goes to
     * showProjectTrends instead of showDynamics.
     */
    override fun getProjectTrends() {
        subscribe0(service.getSiteDynamicsList(mapOf(
                "topping" to "0",
                "pageSize" to "5",
                "pageNum" to "0"
        )),object :SimpleObserver<HttpResult<SiteDynamicsListBean>>(){
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                if (t.isSuccess){
                    mView?.showProjectTrends(t.data)
                }else{
                    if(t.is401()){
                        mView?.showExit()
                    }else{
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
                }
            }
        })
    }
}
