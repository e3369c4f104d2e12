/*
 * Loads a meeting's details and attendee list, cancels a meeting and signs a user in to it, each
 * by handing a service call and an observer to subscribe0. Every observer sorts the HttpResult the
 * same way: when isSuccess holds, the data or a confirmation goes to the view; code "401" calls
 * showExit; anything else shows t.msg. The four calls do not depend on each other and share only
 * the inherited service and mView, and a null mView skips the view call.
 */
package com.dorrezo.project.cooperative.system.presenter.meet

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.meet.MeetInfoBean
import com.dorrezo.project.cooperative.system.bean.meet.MeetPersonBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetInfoContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * 会议详情
 */
class MeetInfoPresenter : MeetInfoContract.Presenter() {
    override fun getMeetingInfo(id: String) {
        subscribe0(service.getMeetInfo(id), object : SimpleObserver<HttpResult<MeetInfoBean>>() {
            override fun onNext(t: HttpResult<MeetInfoBean>) {
                if (t.isSuccess()) {
                    // The !! assumes a successful result always carries a bean, so null data here
                    // throws instead of reaching the view.
                    mView?.showMeetingInfo(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun cancelMeeting(id: String) {
        subscribe0(service.cancelMeeting(id), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showCancelMeeting()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun signMeeting(id: String, userId: String) {
        subscribe0(service.signMeeting(id, userId), object : SimpleObserver<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>) {
                if (t.isSuccess()) {
                    mView?.showSignMeeting()
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    // Unlike the other three methods, a failed sign-in goes to the view's
                    // showError rather than a toast, so the screen decides how to present t.msg.
                    mView?.showError(t.msg)
                }
            }
        })
    }

    override fun getMeetingPerson(id: String) {
        // The arguments 100 and 0 are fixed for every call; only the meeting id varies between
        // requests.
        subscribe0(service.getMeetingPerson(id, 100, 0), object : SimpleObserver<HttpResult<List<MeetPersonBean>>>() {
            override fun onNext(t: HttpResult<List<MeetPersonBean>>) {
                // A success with null data is not shown: it falls through to the code checks, so
                // unless the code is "401" the user sees a toast of t.msg.
                if (t.isSuccess() && t.data != null) {
                    mView?.showMeetingPerson(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
