/*
 * Presenter for the leader workbench screen. Each request method passes a leader-specific service
 * call to subscribe0 with an observer whose onNext sorts the HttpResult into one of three
 * outcomes: a successful result goes to the matching show method, a 401 result triggers showExit,
 * and anything else is shown as a toast of the server message. Weather comes from
 * WeatherCacheUtils rather than the service. Every view call goes through mView?, so results that
 * arrive while no view is attached are dropped.
 */
package com.dorrezo.project.cooperative.system.presenter

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.AddMainFuncDto
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt
import com.dorrezo.project.cooperative.system.contract.WorkMoreContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils

class LeaderWorkMorePresenter : WorkMoreContract.Presenter() {

    override fun getAllFunc() {
        // Every observer in this class is built with false as its constructor argument, whereas
        // WorkMorePresenter uses the no-argument form.
        subscribe0(service.allWorkbenchByLeader, object :
            PresenterExt<WorkMoreContract.View>.SimpleObserver<HttpResult<AllFuncBean?>?>(false) {

            override fun onNext(t: HttpResult<AllFuncBean?>) {
                when {
                    // Success alone is not enough here: a successful result with null data skips
                    // this branch and, unless it is a 401, ends in a toast of t.msg.
                    t.isSuccess && t.data != null -> mView?.showAllFunc(t.data!!)
                    t.is401() -> mView?.showExit()
                    else -> {
                        MyApplication.getInstance().let { ToastUtil.toast(it, t.msg) }
                    }
                }

            }
        })
    }

    override fun getMainFunc() {
        subscribe0(service.mainWorkbenchByLeader,object :PresenterExt<WorkMoreContract.View>.SimpleObserver

        <HttpResult<List<MainFuncBean>?>?>(false) {
            override fun onNext(t: HttpResult<List<MainFuncBean>?>) {

                when {
                    t.isSuccess && t.data != null -> mView?.showMainFunc(t.data!!)
                    t.is401() -> mView?.showExit()
                    else -> {
                        MyApplication.getInstance().let { ToastUtil.toast(it, t.msg) }
                    }
                }
            }
        } )
    }

    override fun addMainFunc(addMainFuncDto: AddMainFuncDto) {
        subscribe0(service.addWorkbenchByLeader(addMainFuncDto),object:PresenterExt<WorkMoreContract.View>.SimpleObserver<HttpResult<Any?>?>(false) {
            override fun onNext(t: HttpResult<Any?>) {
                when {
                    // Only isSuccess is checked because the payload is Any? and is never read; the
                    // view is simply told that the add went through.
                    t.isSuccess -> mView?.showAddSuccess()
                    t.is401() -> mView?.showExit()
                    else -> {
                        MyApplication.getInstance().let { ToastUtil.toast(it, t.msg) }
                    }
                }
            }
        })
    }

    override fun getWeather(city: String) {
        // The city is passed to the cache helper unchanged, and the callback forwards whatever
        // weather value it delivers to the view.
        WeatherCacheUtils.getWeather(city){
            mView?.showWeather(it)
        }
    }
}
