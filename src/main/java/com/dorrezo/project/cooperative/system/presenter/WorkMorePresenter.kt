/*
 * Presenter for the general workbench screen. It mirrors LeaderWorkMorePresenter but calls the
 * non-leader service endpoints and builds its observers with SimpleObserver's default constructor.
 * getAllFunc, getMainFunc and addMainFunc each subscribe to a service call through subscribe0 and
 * sort the HttpResult into one of three outcomes: show the data, call showExit on a 401, or toast
 * the message. getWeather bypasses the service and reads from WeatherCacheUtils. The methods keep
 * no state of their own beyond the inherited mView and service, so they can be called in any
 * order.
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

class WorkMorePresenter : WorkMoreContract.Presenter() {

    override fun getAllFunc() {
        subscribe0(service.allWorkbench, object :
            PresenterExt<WorkMoreContract.View>.SimpleObserver<HttpResult<AllFuncBean?>?>() {

            override fun onNext(t: HttpResult<AllFuncBean?>) {
                when {
                    // Branch order matters: success is tested before 401, so a result that is
                    // successful but has null data falls through to the 401 check and, failing
                    // that, to the toast.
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
        subscribe0(service.mainWorkbench,object :PresenterExt<WorkMoreContract.View>.SimpleObserver

            <HttpResult<List<MainFuncBean>?>?>() {
            override fun onNext(t: HttpResult<List<MainFuncBean>?>) {

                when {
                    // The list is forwarded as is, so an empty list still counts as non-null data
                    // and reaches showMainFunc.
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
        subscribe0(service.addWorkbench(addMainFuncDto),object:PresenterExt<WorkMoreContract.View>.SimpleObserver<HttpResult<Any?>?>() {
            override fun onNext(t: HttpResult<Any?>) {
                when {
                    t.isSuccess -> mView?.showAddSuccess()
                    t.is401() -> mView?.showExit()
                    else -> {
                        // The toast uses the application instance from MyApplication rather than
                        // the view, so it can still appear when mView is null.
                        MyApplication.getInstance().let { ToastUtil.toast(it, t.msg) }
                    }
                }
            }
        })
    }

    override fun getWeather(city: String) {
        // Unlike the other methods, this one has no 401 or failure branch; the view hears from
        // this call only through the callback.
        WeatherCacheUtils.getWeather(city){
            mView?.showWeather(it)
        }
    }
}
