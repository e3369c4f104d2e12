/*
 * Builds query maps for four paged absence and audit lists plus a week lookup, sends each one
 * through service, and pushes the response into the view. Every list query carries the stored
 * project id, the page number and a fixed page size of 20. It adds companyId and a start/end
 * leave-time range only when those arguments are non-null. getStatistics and getAllAbsence check
 * isSuccess and show the server message on failure. The other methods forward the data, or the
 * whole result, without that check.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.MyExamine
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PunishType
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.StatisticsDatas
import com.dorrezo.project.cooperative.system.utils.SPUtil

class RepairPresenter : RepairResumptionContract.AbsenceStatisticsPresenter() {

    override fun getStatistics(companyId: Long?, dateTime: Participant.DateTime?, page: Int) {
        val map = HashMap<String, Any>()

        // A null companyId leaves the key out entirely, because a HashMap<String, Any> cannot hold
        // a null value.
        companyId?.let { map["companyId"] = it }
        map["projectId"] = SPUtil.getProjectId()
        map["pageNum"] = page
        map["pageSize"] = 20

        // Both ends of the range come from the same DateTime, so a null dateTime drops the date
        // filter altogether.
        dateTime?.let {
            map["startLeaveTime"] = it.startDate
            map["endLeaveTime"] = it.endDate
        }
        service.getStatistics(map).subscribe0(object : SimpleObserver<HttpResult<List<Statistics>>>() {
            override fun onNext(listHttpResult: HttpResult<List<Statistics>>) {
                if (listHttpResult.isSuccess) {
                    // Null data becomes an empty list, so the view still receives a list to show.
                    mView?.setStatistics(listHttpResult.data ?: emptyList())
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })
    }

    override fun getAllAbsence(state: Int?, companyId: Long?, dateTime: Participant.DateTime?, page: Int) {
        val map = HashMap<String, Any>()

        companyId?.let { map["companyId"] = it }
        map["projectId"] = SPUtil.getProjectId()
        map["pageNum"] = page
        map["pageSize"] = 20

        // The PunishType.全部 value means no state filter, so that key is omitted; any other state
        // is sent as it is.
        state?.let { if (it != PunishType.全部.value) map["state"] = it }

        dateTime?.let {
            map["startLeaveTime"] = it.startDate
            map["endLeaveTime"] = it.endDate
        }

        service.getAllAbsence(map).subscribe0(object : SimpleObserver<HttpResult<StatisticsDatas>>() {
            override fun onNext(listHttpResult: HttpResult<StatisticsDatas>) {
                if (listHttpResult.isSuccess) {
                    // Here the rows sit inside the datas field of StatisticsDatas, while in
                    // getStatistics data is the list itself.
                    mView?.setStatistics(listHttpResult.data?.datas ?: emptyList())
                } else {
                    view.onShowToast(listHttpResult.msg)
                }
            }
        })

    }

    override fun myAuditAbsence(companyId: Long?, dateTime: Participant.DateTime?, page: Int) {
        val map = HashMap<String, Any>()

        companyId?.let { map["companyId"] = it }
        map["projectId"] = SPUtil.getProjectId()
        map["pageNum"] = page
        map["pageSize"] = 20

        dateTime?.let {
            map["startLeaveTime"] = it.startDate
            map["endLeaveTime"] = it.endDate
        }

        service.myAuditAbsence(map).subscribe0(object : SimpleObserver<HttpResult<List<Statistics>>>() {
            override fun onNext(t: HttpResult<List<Statistics>>) {
                view?.setStatistics(t.data)
            }
        })
    }

    //审核数据
    override fun myExamine(companyId: Long?, dateTime: Participant.DateTime?, pageNum: Int) {
        // The required keys are set at construction; the optional filters are added below only
        // when they are present.
        val map = mutableMapOf<String, Any>("projectId" to SPUtil.getProjectId(), "pageNum" to pageNum, "pageSize" to 20)
        companyId?.let { map["companyId"] = it }


        dateTime?.let {
            map["startLeaveTime"] = it.startDate
            map["endLeaveTime"] = it.endDate
        }

        service.myExamine(map).subscribe0(object : SimpleObserver<HttpResult<List<MyExamine>>>() {
            override fun onNext(t: HttpResult<List<MyExamine>>) {
                // The whole HttpResult goes to the view, so setMyExamine has to check success and
                // null data itself.
                view.setMyExamine(t)
            }
        })
    }

    override fun getAttendanceWeek(date: String) {
        // The date string is sent as it is, and the returned Participant.DateTime, which may be
        // null, is handed to setDate.
        service.getAttendanceWeek(date).subscribe0(object : SimpleObserver<HttpResult<Participant.DateTime>>() {
            override fun onNext(t: HttpResult<Participant.DateTime>) {
                view?.setDate(t.data)
            }
        })
    }

}
