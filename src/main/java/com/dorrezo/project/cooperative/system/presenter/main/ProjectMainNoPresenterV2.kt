/*
 * Loads the data for the main project screen and hands each result to mView. The data covers two
 * metric boards, the user's projects, title info, message counts, weather, recent project
 * activity, workbench functions, site dynamics and followed projects. Most methods build a request
 * from service, subscribe through subscribe0 with a SimpleObserver, and branch in onNext: on
 * success the data goes to a view method, a 401 code calls showExit, and other failures toast the
 * server message. The methods share service, mView and values stored through SPUtil.
 * lastOperateProject chains into recentOperateProject, and getMsgNum merges three requests into
 * one view update.
 */
package com.dorrezo.project.cooperative.system.presenter.main

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.FollowProjectBean
import com.dorrezo.project.cooperative.system.bean.FollowProjectResultBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.GHSJBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.JSGCBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.PlanBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ProjectBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.TZBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ZBHTBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectNoContractV2
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.HttpResult2
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils
import io.reactivex.Observable

class ProjectMainNoPresenterV2 : MainProjectNoContractV2.Presenter() {
    /**
     * Requests panel 10003, module 10008 and turns the single DataBordBean into three Bean entries
     * tagged 1, 2 and 3. They are passed to showBord together in that order, so the view gets all
     * three cards or none.
     */
    override fun getBordS() {
        val map = mutableMapOf<String, Int>()
        map["panelId"] = 10003
        map["moduleId"] = 10008
        val bordS = service.getBordS(map)
        subscribe0(bordS, object : SimpleObserver<DataBordBean>() {
            override fun onNext(t: DataBordBean) {
                if (t.success) {
                    val list = mutableListOf<Bean>()
                    //项目
                    val bean = ProjectBordBean()
                    // Missing metrics fall back to an empty string so these string fields are
                    // never null; the rate step below reads an empty string as 0 through
                    // toIntOrNull.
                    bean.count =
                        t.data?.yearProjectTotalNumber?.indexValue ?: ""
                    bean.sCount =
                        t.data?.yearEarlyStageProjectNewNumber?.indexValue ?: ""
                    bean.mCount =
                        t.data?.yearUnderConstructionProjectNumber?.indexValue ?: ""
                    bean.eCount =
                        t.data?.yearCompletedProjectNewNumber?.indexValue ?: ""
                    // The rate is forced to 0 when count is empty, non-numeric or zero, which
                    // keeps the division below from dividing by zero.
                    if ((bean.count.toIntOrNull() ?: 0) == 0) {
                        bean.rate = 0
                    } else {
                        bean.rate = (((bean.eCount.toIntOrNull() ?: 0)
                            .toDouble() / bean.count.toDouble()) * 100).toInt()
                    }
                    list.add(Bean(1, bean))
                    //任务
                    val bean2 = PlanBordBean()
                    bean2.project =
                        t.data?.projectProgressDelayNumber?.indexValue ?: ""
                    bean2.task =
                        t.data?.countAbnormalStage?.indexValue ?: ""
                    list.add(Bean(2, bean2))
                    val bean1 = TZBordBean()
                    bean1.count =
                        t.data?.yearPlanedInvestmentAmount?.indexValue ?: ""
                    // Unlike count, the planned amount is parsed to a Double and falls back to 0.0
                    // when it is absent or not numeric.
                    bean1.planCount = t.data?.planedInvestmentAmount?.indexValue?.toDoubleOrNull() ?: 0.0
                    bean1.finishCount =
                        t.data?.yearCompletedInvestmentAmount?.indexValue ?: ""
                    // planRate and payRate have no default, so an absent or non-numeric value
                    // leaves them null; payPlan and payMoney keep the raw, possibly null, text.
                    bean1.planRate =
                        t.data?.yearCompletedInvestmentAmountPercent?.indexValue?.toDoubleOrNull()
                    bean1.payPlan =
                        t.data?.yearPlanedFundingAmount?.indexValue
                    bean1.payMoney =
                        t.data?.yearPaidFundingAmount?.indexValue
                    bean1.payRate =
                        t.data?.yearPaidFundingAmountPercent?.indexValue?.toDoubleOrNull()
                    list.add(Bean(3, bean1))
                    mView?.showBord(list)
                } else {
                    // errorCode is compared as the string "401" here, while getTargetId compares
                    // its errorCode with the integer 401.
                    if ("401" == t.errorCode) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
                    }
                }
            }
        })
    }

    /**
     * Uses the same panel as getBordS but module 10009, and builds entries tagged 4, 5 and 6 for
     * showBordE.
     */
    override fun getBordE() {
        val map = mutableMapOf<String, Int>()
        map["panelId"] = 10003
        map["moduleId"] = 10009
        val bordS = service.getBordS(map)
        subscribe0(bordS, object : SimpleObserver<DataBordBean>() {
            override fun onNext(t: DataBordBean) {
                if (t.success) {
                    val list = mutableListOf<Bean>()
                    val bean = GHSJBordBean()
                    // These fields default to an empty string, while the ZBHT and JSGC fields
                    // below keep null when a metric is missing.
                    bean.lossCount =
                        t.data?.countNormalStageNotUploadFile?.indexValue ?: ""
                    bean.changeCount =
                        t.data?.countYearChangeContractNum?.indexValue ?: ""
                    bean.changeMoney =
                        t.data?.yearChangeContractAmount?.indexValue ?: ""
                    bean.changeScale =
                        t.data?.countYearChangeContractAmountPercent?.indexValue ?: ""
                    list.add(Bean(4, bean))
                    val bean2 = ZBHTBordBean()
                    bean2.count =
                        t.data?.yearBiddingNumber?.indexValue
                    bean2.htCount =
                        t.data?.yearContractNumber?.indexValue
                    bean2.htMoney =
                        t.data?.yearContractAmount?.indexValue
                    bean2.htPlan =
                        t.data?.countYearSettlementPlanNumber?.indexValue
                    bean2.htFinishPlan =
                        t.data?.countYearSettlementCompletedNumber?.indexValue
                    bean2.rate =
                        t.data?.countYearAvgProportion?.indexValue?.toDouble()
                    list.add(Bean(5, bean2))
                    val bean3 = JSGCBordBean()
                    bean3.xjCount =
                        t.data?.qualityAndSafetyInspectionTotalNumber?.indexValue
                    bean3.yhCount =
                        t.data?.qualityAndSafetyInspectionFailedNumber?.indexValue
                    bean3.yhRate =
                        t.data?.countTimelyRemovedQualityAndSafetyInspectionFailedNumberPercent?.indexValue
                    bean3.educationCount =
                        t.data?.eachProjectAveragePreJobEducationNumber?.indexValue
                    // Only a missing metric object yields "0"; if the object is present but its
                    // indexValue is null, jsCount becomes null.
                    if (t.data?.yearInProgressDangerousLargeProject != null) {
                        bean3.jsCount =
                            t.data?.yearInProgressDangerousLargeProject?.indexValue
                    } else {
                        bean3.jsCount = "0"
                    }
                    bean3.dgRate =
                        t.data?.countSupervisorUnitAttendanceRate?.indexValue
                    list.add(Bean(6, bean3))
                    mView?.showBordE(list)
                } else {
                    if ("401" == t.errorCode) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
                    }
                }
            }
        })
    }

    /**
     * Sends the stored user id as companyUserId and passes showPopup through unchanged to
     * showProjectList; success means code 200.
     */
    override fun getProjectList(showPopup: Boolean) {
        val map = mutableMapOf<String, String>()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        val observable = service.myProjects(map)
        subscribe0(observable, object : SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                if (t.code == 200) {
                    mView?.showProjectList(t, showPopup)
                } else if (401 == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

            // The progress dialog is cancelled on both completion and error, so a dialog opened
            // before this call closes whatever the outcome.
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
     * Passes the list from HttpResult.data straight to showClickMax, using the result's own
     * isSuccess and is401 checks instead of raw codes.
     */
    override fun getClickMax() {
        val observable = service.getClickMax()
        subscribe0(
            observable,
            object : SimpleObserver<HttpResult<List<ClickMaxBean>>>() {
                override fun onNext(t: HttpResult<List<ClickMaxBean>>) {
                    if (t.isSuccess) {
                        mView?.showClickMax(t.data)
                    } else if (t.is401()) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
                }
            })
    }

    override fun getTitleData() {
        // The user id is read from the stored user info object here, whereas other methods call
        // SPUtil.getUserId.
        val observable = service.indexInfo(SPUtil.getUserInfo().user.id)
        subscribe0(observable, object : SimpleObserver<IndexTitleInfoBean>() {
            override fun onNext(t: IndexTitleInfoBean) {
                if (t.code == 200)
                    mView?.showTitleData(t)
                else if (t.code == 401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    override fun getMsgNum() {
        val map = mapOf("companyUserId" to SPUtil.getUserId())

        val msgNum = service.getMsgNum(map)
        val msgNumOther = service.getMsgNumOther(map)
        val list = service.getWorkByLeader()
        val observable: Observable<HomeMessageBean> = Observable.zip(msgNum, msgNumOther, list) { t1, t2, t3 ->
            HomeMessageBean(t1.data.todoSize, t1.data.toBeReadSize, t2.data.entry, t3.data?.size ?: 0)
        }
        subscribe0(observable, object : SimpleObserver<HomeMessageBean>() {
            // The three responses carry no success or 401 check; their fields are used as
            // returned.
            override fun onNext(t: HomeMessageBean) {
                mView?.showMsgBean(t)
            }

            // Any failure among the three requests ends here and only the exception message is
            // toasted.
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.toast(MyApplication.getInstance(), e.message)
            }
        })
    }


    /**
     * Weather comes through WeatherCacheUtils with a callback rather than through service, and
     * each delivered value is forwarded to showTQ.
     */
    override fun getTQ(city: String) {
        WeatherCacheUtils.getWeather(city) {
            mView?.showTQ(it)
        }
    }

    override fun getTargetId(id: String) {
        val intArrayOf = mutableMapOf<String,Int>()
        // id must be a decimal integer string; toInt throws before any request is made otherwise.
        intArrayOf["businessProjectId"] = id.toInt()
        intArrayOf["source"] = 1
        intArrayOf["targetSource"] = 2
        val targetId = service.getTargetId(intArrayOf)
        this.subscribe0(targetId, object : SimpleObserver<GetIdBean>() {
            override fun onNext(t: GetIdBean) {
                val status = t.success
                // Only the first returned mapping is kept: its target id is saved as the
                // information id and its project id as the related project id.
                if (status == true && !t.data.isNullOrEmpty() && t.data?.size!! > 0) {
                    SPUtil.putInformationId(MyApplication.getInstance(),
                        t.data?.firstOrNull()?.targetProjectId.toString())
                    SPUtil.putRelationProjectId(MyApplication.getInstance(),
                        t.data?.firstOrNull()?.projectId)
                } else {
                    // The 401 and error message checks run when success is false or the
                    // list is empty.
                    if (t.errorCode == 401) {
                        mView?.showExit()
                    } else {
                        // A failure without an error message is silent, because the toast runs
                        // only when errorMessage is non-empty.
                        if (!t.errorMessage.isNullOrEmpty()) ToastUtil.toast(MyApplication.getInstance(), t.errorMessage ?: "")
                    }
                }
            }
        })
    }


    /**
     * On success the last project is shown first and then recentOperateProject is called, so any
     * follow-up load runs only after a successful result.
     */
    override fun lastOperateProject() {
        val observable = service.lastOperateProject(SPUtil.getUserId())
        subscribe0(observable, object : SimpleObserver<HttpResult<LastOperateProjectBean>>() {
            override fun onNext(t: HttpResult<LastOperateProjectBean>) {
                if (t.isSuccess) {
                    mView?.showLastProject(t.data)
                    recentOperateProject()
                } else if (t.is401()) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    /**
     * A successful result sends nothing to the view; only failures are reported, as a 401 exit or
     * a toast.
     */
    override fun operateProject(id: String) {
        val observable = service.operateProject(id)
        subscribe0(observable, object : SimpleObserver<HttpResult<Any?>>() {
            override fun onNext(t: HttpResult<Any?>) {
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

    /**
     * The body is empty, so the call from lastOperateProject currently has no effect.
     */
    override fun recentOperateProject() {
    }

    override fun getMainFunc() {
        val rs = service.getMainWorkbench()
        this.subscribe0(rs, object : SimpleObserver<HttpResult<List<MainFuncBean>>>() {
            override fun onNext(t: HttpResult<List<MainFuncBean>>) {
                val data = t.data
                // A successful result with null data does not reach showMainFunc; it falls through
                // to the 401 check and then to the toast.
                if (t.isSuccess && data != null) {
                    mView?.showMainFunc(data)
                } else if (t.is401()) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }


    override fun getProjectTrends() {
        // Asks for page number 0 with five items, with both values sent as strings.
        val observable = service.getSiteDynamicsList(mapOf("pageSize" to "5", "pageNum" to "0"))
        subscribe0(observable, object : SimpleObserver<HttpResult<SiteDynamicsListBean>>() {
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                if (t.isSuccess) {
                    //设置数值
                    mView?.showProjectTrends(t.data)
                } else if (t.is401()) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }


    /**
     * Subscribes through HttpMethod.toSubscribe instead of subscribe0, with the panel and module
     * ids sent as strings.
     */
    override fun getFollowProject() {
        val rs = service.getFollowProject(mapOf("panelId" to "30001", "moduleId" to "30002"))
        val observable = object: SimpleObserver<HttpResult2<FollowProjectResultBean>>(){
            // onError only defers to the superclass, so a failed request neither toasts nor
            // updates the followed-project view.
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: HttpResult2<FollowProjectResultBean>) {
                if (t.isSuccess) {
                    // The followed projects arrive as a JSON array inside indexValue. Gson parses
                    // it with a TypeToken so the element type FollowProjectBean is kept despite
                    // generic erasure.
                    val indexValue = t.data?.searchFocusProjectList?.indexValue
                    if (indexValue != null) {
                        val result = Gson().fromJson<List<FollowProjectBean>>(indexValue, object : TypeToken<List<FollowProjectBean>>() {
                        }.type)
                        mView?.showFollowProject(result)
                    } else {
                        mView?.showFollowProject(emptyList())
                    }

                } else {
                    // Any unsuccessful result, including a 401, shows an empty list; this method
                    // never calls showExit.
                    mView?.showFollowProject(emptyList())
                }
            }
        }
            HttpMethod.getInstance().toSubscribe(rs, observable)
    }

}
