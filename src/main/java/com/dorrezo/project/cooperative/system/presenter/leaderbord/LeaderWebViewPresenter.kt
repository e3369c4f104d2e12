/*
 * Fetches leaderboard and dashboard statistics through the contract's shared service and passes
 * each successful payload to the view as a JSON string. Every request follows the same path: call
 * a service method, subscribe with a SimpleObserver, then branch on the HttpResult. On success the
 * data is re-serialized with Gson and handed to showResult together with a tag naming the request,
 * so a single view callback can tell the responses apart. A 401 result calls showExit instead, and
 * any other failure shows the server's message as a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.RYLZBordBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWebVIewContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderWebViewPresenter : LeaderWebVIewContract.Presenter() {
    /**
     * The map is passed to the service unchanged, so its keys are whatever this endpoint expects.
     */
    override fun getProjectInspectionDealRanking(map: Map<String, Any>) {
      // Unlike the other methods, this one hands the observable to subscribe0 as an argument
      // instead of calling subscribe0 on it; the observer handles the result the same way.
      var observable =service.getProjectInspectionDealRanking(map)
        subscribe0(observable,object :SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                // The branches are checked in order, success first and then 401, so a 401 result
                // never reaches the toast.
                if (t.isSuccess) {
                    mView?.apply {
                        // Gson writes a line break inside a string value as the two characters
                        // backslash and n, and replace turns each such pair back into a real line
                        // break; a field holding two lines therefore leaves toJson on one line and
                        // reaches the view split across two lines again.
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        // The second argument is the tag the view uses to know which request
                        // produced this payload.
                        showResult(data,"getProjectInspectionDealRanking")
                    }

                }else if (t.is401()) {
                    // An unauthorized result is sent to the view's exit handling rather than shown
                    // as a message.
                    mView?.showExit()
                }else ToastUtil.toast(MyApplication.getInstance(),t.msg)
            }
        })
    }

    /**
     * This is not one of the contract overrides: it takes no filter map and sends an empty mutable
     * map. Its data is typed as RYLZBordBean, yet it still reaches the view only as a JSON string.
     */
    fun getProjectCurrentDayAttendance(){
        service.projectCurrentDayAttendance(mutableMapOf()).subscribe0(object :SimpleObserver<HttpResult<RYLZBordBean>>(){
            override fun onNext(t: HttpResult<RYLZBordBean>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getProjectCurrentDayAttendance")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
            // Errors are left entirely to SimpleObserver's own onError.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * The caller's map goes straight to the attendance leaderboard endpoint, and the result
     * reaches the view under the tag getProjectAttendanceLeaderBoard.
     */
    override fun getProjectAttendanceLeaderBoard(map: Map<String, Any>) {
        service.getProjectAttendanceLeaderBoard(map).subscribe0(object :SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getProjectAttendanceLeaderBoard")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    override fun getEducationCount(map: Map<String, Any>) {
        service.getEducationCount(map).subscribe0(object : SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getEducationCount")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    override fun getTechnicalCount(map: Map<String, Any>) {
        service.getTechnicalCount(map).subscribe0(object : SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getTechnicalCount")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    override fun getProjectInspectionCount(map: Map<String, Any>) {
        // The contract method and the service endpoint have different names here:
        // getProjectInspectionCount calls getKanbanProjectInspectionCount, while the tag sent to
        // the view still reads getProjectInspectionCount.
        service.getKanbanProjectInspectionCount(map).subscribe0(object : SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getProjectInspectionCount")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    override fun getProjectInspectionOverview(map: Map<String, Any>) {
        service.getProjectInspectionOverview(map).subscribe0(object :SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        var data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getProjectInspectionOverview")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }

    override fun getBigContractDetails(map: Map<String, Any>) {
        service.getBigContractDetails(map).subscribe0(object :SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess) {
                    mView?.apply {
                        val data = Gson().toJson(t.data).replace("\\n", "\n")
                        showResult(data,"getBigContractDetails")
                    }
                } else if (t.is401()) {
                    mView?.showExit()
                } else{
                    ToastUtil.toast(MyApplication.getInstance(),t.msg)
                }
            }
        })
    }
}
