/*
 * Loads the data for a project home screen from the backend `service` and passes each result to
 * the nullable view `mView`. Each method builds a request Observable, wraps an anonymous
 * SimpleObserver around it and hands both to subscribe0. Most handlers follow one path: a success
 * code goes to a matching `show…` call on the view, a 401 goes to showExit, and any other failure
 * becomes a toast. getBordS and getBordE send the same panelId with different moduleIds and turn
 * the indicators they get back into three typed dashboard cards each. getMsgNum merges three
 * requests into one message summary. lastOperateProject starts recentOperateProject only after it
 * succeeds.
 */
package com.dorrezo.project.cooperative.system.presenter.main

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MsgNumBean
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
import com.dorrezo.project.cooperative.system.contract.PresenterExt
import com.dorrezo.project.cooperative.system.contract.main.MainProjectNoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * service, mView, subscribe0 and the inner SimpleObserver are not declared here, so they come from
 * the inherited presenter base. Every `mView?.` call is skipped when mView is null.
 */
class ProjectMainNoPresenter : MainProjectNoContract.Presenter() {
    /**
     * Requests module 10008 of panel 10003. The handler builds cards with ids 1, 2 and 3 and sends
     * them to showBord in that order.
     */
    override fun getBordS() {
        val map = mutableMapOf<String, Int>()
        map.put("panelId", 10003)
        map.put("moduleId", 10008)
        val bordS: Observable<DataBordBean> = service.getBordS(map)
        // This qualified inner-class form is the same SimpleObserver that later methods write in
        // short form.
        val simpleObserver = object : PresenterExt<MainProjectNoContract.View>.SimpleObserver<DataBordBean>() {
            override fun onNext(t: DataBordBean) {
                if (t.success) {
                    // `bord` is reassigned for each card, but each Bean is added to `list` before
                    // the next assignment, so the list holds three separate objects.
                    var bord: Bean? = null
                    val list = arrayListOf<Bean>()
                    //1.项目数据
                    bord = Bean(1, ProjectBordBean())
                    (bord.data as ProjectBordBean).also {
                        it.count = t.data.yearProjectTotalNumber.indexValue
                        it.sCount = t.data.yearEarlyStageProjectNewNumber.indexValue
                        it.mCount = t.data.yearUnderConstructionProjectNumber.indexValue
                        it.eCount = t.data.yearCompletedProjectNewNumber.indexValue
                        // Guards against division by zero: the rate stays 0 unless the total count
                        // is non-zero.
                        if (it.count!!.toInt() == 0) {
                            it.rate = 0
                        } else {
                            // Completed count divided by total count as a Double, times 100,
                            // truncated toward zero; e.g. eCount "10", count "40" gives 10 / 40.0
                            // * 100 = 25.0, so rate 25, and 1 of 3 gives 33.33…, so rate 33.
                            it.rate = (it.eCount!!.toInt() / it.count!!.toDouble() * 100).toInt()
                        }
                    }
                    list.add(bord)

                    //2.计划数据
                    bord = Bean(2, PlanBordBean())
                    (bord.data as PlanBordBean).also {
                        it.project = t.data.projectProgressDelayNumber.indexValue
                        it.task = t.data.countAbnormalStage.indexValue
                    }
                    list.add(bord)

                    //3.投资数据
                    bord = Bean(3, TZBordBean())
                    (bord.data as TZBordBean).also {
                        it.count = t.data.yearPlanedInvestmentAmount.indexValue
                        it.planCount = t.data.planedInvestmentAmount.indexValue.toDouble()
                        it.finishCount = t.data.yearCompletedInvestmentAmount.indexValue
                        it.planRate = t.data.yearCompletedInvestmentAmountPercent.indexValue.toDouble()
                        it.payPlan = t.data.yearPlanedFundingAmount.indexValue
                        it.payMoney = t.data.yearPaidFundingAmount.indexValue
                        it.payRate = t.data.yearPaidFundingAmountPercent.indexValue.toDouble()
                    }
                    list.add(bord)
                    mView?.showBord(list)
                } else if ("401" == t.errorCode) {
                    mView?.showExit()
                } else
                    ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
            }
        }
        subscribe0(bordS, simpleObserver)
    }

    /**
     * Same endpoint and panelId as getBordS, but with moduleId 10009. It builds cards with ids 4,
     * 5 and 6 and sends them to showBordE.
     */
    override fun getBordE() {
        val map = mutableMapOf<String, Int>()
        map.put("panelId", 10003)
        map.put("moduleId", 10009)
        val bordS: Observable<DataBordBean> = service.getBordS(map)
        val simpleObserver = object : PresenterExt<MainProjectNoContract.View>.SimpleObserver<DataBordBean>() {
            override fun onNext(t: DataBordBean) {
                if (t.success) {
                    var bord: Bean? = null
                    val list = arrayListOf<Bean>()
                    //1.估算变更数据
                    bord = Bean(4, GHSJBordBean())
                    (bord.data as GHSJBordBean).also {
                        it.lossCount = t.data.countNormalStageNotUploadFile.indexValue
                        it.changeCount = t.data.countYearChangeContractNum.indexValue
                        it.changeMoney = t.data.yearChangeContractAmount.indexValue
                        // changeScale is stored as text, whereas the percentages in the other
                        // cards are converted to Double.
                        it.changeScale = t.data.countYearChangeContractAmountPercent.indexValue.toString()
                    }
                    list.add(bord)

                    //2.招标合同
                    bord = Bean(5, ZBHTBordBean())
                    (bord.data as ZBHTBordBean).also {
                        it.count = t.data.yearBiddingNumber.indexValue
                        it.htCount = t.data.yearContractNumber.indexValue
                        it.htMoney = t.data.yearContractAmount.indexValue
                        it.htPlan = t.data.countYearSettlementPlanNumber.indexValue
                        it.htFinishPlan = t.data.countYearSettlementCompletedNumber.indexValue
                        it.rate = t.data.countYearAvgProportion.indexValue.toDouble()
                    }
                    list.add(bord)

                    //3.管理履约
                    bord = Bean(6, JSGCBordBean())
                    (bord.data as JSGCBordBean).also {
                        it.xjCount = t.data.qualityAndSafetyInspectionTotalNumber.indexValue
                        it.yhCount = t.data.qualityAndSafetyInspectionFailedNumber.indexValue
                        it.yhRate = t.data.countTimelyRemovedQualityAndSafetyInspectionFailedNumberPercent.indexValue
                        it.educationCount = t.data.eachProjectAveragePreJobEducationNumber.indexValue
                        // yearInProgressDangerousLargeProject is the only indicator read with a
                        // null check; when it is missing, jsCount falls back to "0" instead of
                        // throwing.
                        it.jsCount = if (t.data.yearInProgressDangerousLargeProject != null) {
                            t.data.yearInProgressDangerousLargeProject?.indexValue
                        } else{
                            "0"
                        }
                        it.dgRate = t.data.countSupervisorUnitAttendanceRate.indexValue
                    }
                    list.add(bord)
                    mView?.showBordE(list)
                } else if ("401" == t.errorCode) mView?.showExit() else
                    ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
            }
        }
        subscribe0(bordS, simpleObserver)
    }

    /**
     * Asks for the projects of the stored user, with the id taken from SPUtil and sent as
     * companyUserId.
     */
    override fun getProjectList() {
        val map = mutableMapOf<String, String>()
        val userId = SPUtil.getUserId()
        map.put("companyUserId", userId)
        var observable = service.myProjects(map)
        val simpleObserver = object : PresenterExt<MainProjectNoContract.View>.SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                // MyProjectBean reports status through an Int `code`: 200 counts as success and
                // 401 leads to showExit.
                if (t.code == 200) {
                    mView?.showProjectList(t)
                } else if (401 == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        }
        subscribe0(observable, simpleObserver)
    }

    override fun getClickMax() {
        // `clickMax` is read as a property, so it takes no parameters. The result is a HttpResult
        // whose isSuccess and is401 helpers choose the branch.
        val observable = service.clickMax
        subscribe0(observable, object : SimpleObserver<HttpResult<List<ClickMaxBean>>>() {
            override fun onNext(t: HttpResult<List<ClickMaxBean>>) {
                if (t.isSuccess) {
                    mView?.showClickMax(t.data)
                } else if (t.is401()) mView?.showExit() else
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }

        })
    }

    override fun getTitleData() {
        // The user id comes from the stored user info object, not from SPUtil.getUserId as in the
        // other requests.
        val observable = service.indexInfo(SPUtil.getUserInfo().user.id)
        subscribe0(observable, object : SimpleObserver<IndexTitleInfoBean>() {
            override fun onNext(t: IndexTitleInfoBean) {
                if (t.code == 200) {
                    mView?.showTitleData(t)
                } else if (t.code == 401) {
                    mView?.showExit()
                } else
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }
        })
    }

    override fun getMsgNum() {
        val msgNum = service.getMsgNum(mapOf("companyUserId" to SPUtil.getUserId()))
        val msgNum2 = service.getMsgNumOther(mapOf("companyUserId" to SPUtil.getUserId()))
        val workByLeader = service.getWorkByLeader()
        val observable = Observable.zip(
            msgNum,
            msgNum2,
            workByLeader,
            Function3<MsgNumBean, MsgNumBean, HttpResult<*>, HomeMessageBean> { t1, t2, t3 ->
                HomeMessageBean(
                    t1.data.todoSize,
                    t1.data.toBeReadSize,
                    t2.data.entry,
                    (t3.data as List<*>?)?.size ?: 0
                )
            }
        )
        subscribe0(observable, object : SimpleObserver<HomeMessageBean>() {
            // No success or 401 check happens here; the zipped values reach the view as they are.
            override fun onNext(t: HomeMessageBean) {
                mView?.showMsgBean(t)
            }

            // super.onError runs first so the base observer's error handling still applies, and
            // then the exception message is shown as a toast.
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.toast(MyApplication.getInstance(), e.message)
            }
        })
    }

    override fun lastOperateProject() {
        val observable = service.lastOperateProject(SPUtil.getUserId())
        subscribe0(observable, object : SimpleObserver<HttpResult<LastOperateProjectBean>>() {
            override fun onNext(t: HttpResult<LastOperateProjectBean>) {
                if (t.isSuccess) {
                    mView?.showLastProject(t.data)
                    // Runs only after the last-operated project succeeds, so that view callback is
                    // issued before the recent-projects request starts.
                    recentOperateProject()
                } else if (t.is401()) mView?.showExit() else
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }
        })
    }

    override fun recentOperateProject() {
        // Sends an empty parameter map.
        val map = mutableMapOf<String, Any>()
        val observable = service.recentOperateProject(map)
        subscribe0(observable, object : SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                if (t.code == 200) {
                    mView?.showRecentOperateProject(t)
                } else if (401 == t.code) mView?.showExit() else
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }
        })
    }

    override fun operateProject(id: String) {
        val observable = service.operateProject(id)
        subscribe0(observable, object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                // Success is silent; only a failure causes a response, either showExit on 401 or a
                // toast.
                if (!t.isSuccess) {
                    if (t.is401()) mView?.showExit() else
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    override fun getTQ(city: String) {
        // The weather result is passed to showTQ from the lambda that WeatherCacheUtils.getWeather
        // receives.
        WeatherCacheUtils.getWeather(city) {
            mView?.showTQ(it)
        }
    }

    override fun getTargetId(id: String) {
        val map = mutableMapOf<String, Int>()
        // id must be numeric text: toInt throws NumberFormatException for anything else, before
        // any request is made.
        map["businessProjectId"] = id.toInt() //项目id
        map["source"] = 1 //来源
        map["targetSource"] = 2//目标项目来源
        val targetId = service.getTargetId(map)
        subscribe0(targetId, object : SimpleObserver<GetIdBean>() {
            override fun onNext(t: GetIdBean) {
                if (t.success == true) {
                    if (!t.data.isNullOrEmpty()) {
                        // Only the first entry's targetProjectId is stored, as a string, through
                        // SPUtil.putInformationId.
                        SPUtil.putInformationId(
                            MyApplication.getInstance(), t.data?.first()?.targetProjectId.toString()
                        )
                    } else if (t.errorCode == 401) {
                        mView?.showExit()
                    } else if (!t.errorMessage.isNullOrEmpty()) {
                        ToastUtil.toast(MyApplication.getInstance(), t.errorMessage ?: "")
                    }
                }

            }
        })
    }

    override fun getMainFunc() {
        val mainWorkbench = service.getMainWorkbench()
        subscribe0(mainWorkbench, object : SimpleObserver<HttpResult<List<MainFuncBean>>>() {
            override fun onNext(t: HttpResult<List<MainFuncBean>>) {
                var data = t.data
                // showMainFunc receives a list only when the request succeeded and data is
                // non-null.
                if (t.isSuccess && data != null) {
                    mView?.showMainFunc(data)
                } else if (t.is401()) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
