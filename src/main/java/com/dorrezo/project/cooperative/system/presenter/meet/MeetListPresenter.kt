/*
 * Fetches the meeting list with a map of query values built by the caller and passes the result to
 * the view, with code "401" calling showExit and any other failure toasting the server message.
 */
package com.dorrezo.project.cooperative.system.presenter.meet

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.meet.MeetListBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * 会议列表
 */
class MeetListPresenter : MeetListContract.Presenter() {
    override fun getMeetingList(map: HashMap<String, Any>) {
        subscribe0(service.getMeetList(map), object : SimpleObserver<HttpResult<MeetListBean>>() {
            override fun onNext(t: HttpResult<MeetListBean>) {
                if (t.isSuccess()) {
                    // t.data is passed as it is, without !!, so a successful response with no data
                    // reaches the view as null.
                    mView?.showMeetList(t.data)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
