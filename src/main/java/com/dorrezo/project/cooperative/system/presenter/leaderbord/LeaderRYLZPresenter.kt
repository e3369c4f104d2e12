/*
 * Loads attendance data for a single project and passes it to the attached view. Each request
 * sends the caller's query map to `service` unchanged. Both methods handle the result the same
 * way: on success the data goes to the view, a 401 result calls showExit, and any other failure
 * shows the server's message as a toast. If `mView` is null, nothing is shown.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfosBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.RYLZListBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderRYLZContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderRYLZPresenter : LeaderRYLZContract.Presenter() {

    override fun getSingleProjectAttendanceLeaderBoard(map: Map<String, Any>) {
        subscribe0(
            service.getSingleProjectAttendanceLeaderBoard(map),
            object : SimpleObserver<HttpResult<List<RYLZListBean>>>() {
                override fun onNext(t: HttpResult<List<RYLZListBean>>) {
                    if (t.isSuccess) {
                        mView?.apply {
                            // The list goes to the view exactly as received, with no filtering or
                            // sorting.
                            showList(t.data)
                        }
                    } else if (t.is401()) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            }
        )
    }

    override fun getSingleItemClockStatistics(map: Map<String, Any>) {
        subscribe0(
            service.getSingleItemClockStatistics(map),
            object : SimpleObserver<HttpResult<DaKaInfosBean>>() {
                override fun onNext(t: HttpResult<DaKaInfosBean>) {
                    if (t.isSuccess) {
                        val list = mutableListOf<MsgBean>()
                        // Builds four counts in a fixed order, each with its display label. A null
                        // `data` or a null field becomes 0, so a successful result always yields
                        // four entries. For example, a result with only late=3 set gives 0, 3, 0,
                        // 0.
                        list.add(MsgBean(t.data?.notPunched ?: 0, "未打卡"))
                        list.add(MsgBean(t.data?.late ?: 0, "迟到"))
                        list.add(MsgBean(t.data?.leaveEarly ?: 0, "早退"))
                        list.add(MsgBean(t.data?.normal ?: 0, "已到卡"))
                        mView?.apply {
                            showSingleItemClockStatistics(list)
                        }
                    } else if (t.is401()) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg)
                    }
                }
            }
        )
    }
}
