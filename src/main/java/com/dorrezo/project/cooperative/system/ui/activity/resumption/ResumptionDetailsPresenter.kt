/*
 * Presenter for the resumption details screen that turns each request into a service call and
 * hands the response to a matching view setter from onNext. getPostList and postDemandResultVo
 * show a result only when its code is 200, and otherwise show the response's msg as a toast.
 * postCheckList and getAttendanceWeek pass their result on without checking it. The project id is
 * read from SPUtil rather than passed in by the caller.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import com.dorrezo.project.cooperative.system.contract.ResumptionContract
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PostDemandResultVo
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostResult
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionResult
import com.dorrezo.project.cooperative.system.utils.SPUtil

class ResumptionDetailsPresenter : ResumptionContract.Presenter() {
    override fun getPostList(participateId: Int, companyId: Long) {
        val observable = service.getPostList(SPUtil.getProjectId(), participateId, companyId)
        observable.subscribe0(object : SimpleObserver<ResumptionResult>() {
            override fun onNext(t: ResumptionResult) {
                // Any code other than 200 skips setPostList, so the view keeps whatever list it
                // already had.
                if (t.code == 200) {
                    view.setPostList(t)
                } else {
                    view.onShowToast(t.msg)
                }
            }
        })
    }

    override fun getAttendanceWeek(date: String) {
        val observable = service.getAttendanceWeek(date)
        observable.subscribe1() {
            view.setAttendanceWeek(it)
        }
    }

    override fun postCheckList(participateId: Int, companyId: Long?, postId: Int?, isWeek: Boolean, dateTime: Participant.DateTime) {
        // dateType is 1 for a week range and 2 for any other range; a null companyId or postId
        // stays in the map as a key with a null value.
        val params = mapOf("participateId" to participateId, "companyId" to companyId, "postId" to postId, "dateType" to if (isWeek) 1 else 2, "startDate" to dateTime.startDate, "endDate" to dateTime.endDate)
        val observable = service.postCheckList(params)
        observable.subscribe0(object : SimpleObserver<ResumptionCheckPostResult>() {
            override fun onNext(result: ResumptionCheckPostResult) {
                view.setPostCheckListResult(result)
            }
        })
    }

    override fun postDemandResultVo(participateId: Int, companyId: Long?, postId: Int?, isWeek: Boolean, dateTime: Participant.DateTime) {
        // These are the same parameters postCheckList builds, plus projectId from SPUtil.
        val params = mapOf("participateId" to participateId, "companyId" to companyId, "postId" to postId, "projectId" to SPUtil.getProjectId(), "dateType" to if (isWeek) 1 else 2, "startDate" to dateTime.startDate, "endDate" to dateTime.endDate)
        val observable = service.postDemandResultVo(params)
        observable.subscribe0(object : SimpleObserver<PostDemandResultVo>() {
            override fun onNext(t: PostDemandResultVo) {
                if (t.code == 200) {
                    // The same dateTime the request used is passed back with the result, so the
                    // view gets the range together with its data.
                    view.setPostDemandResultVo(t, dateTime)
                } else {
                    view.onShowToast(t.msg)
                }
            }
        })
    }
}
