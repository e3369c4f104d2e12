/*
 * Declares a post-list screen: the presenter loads posts for an Int id and Long coId, a week by
 * date string, and per-post checks and demands. The view receives each result, and
 * setPostDemandResultVo gets back the same Participant.DateTime passed to postDemandResultVo.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PostDemandResultVo
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionCheckPostResult
import com.dorrezo.project.cooperative.system.model.resumption.ResumptionResult

interface ResumptionContract {

    interface View : BaseView {
        //岗位列表
        fun setPostList(result: ResumptionResult)

        fun setPostCheckListResult(result: ResumptionCheckPostResult)

        fun setPostDemandResultVo(
            postDemand: PostDemandResultVo,
            dateTime: Participant.DateTime
        )

        /**
         * Receives a Participant.DateTime, while getAttendanceWeek takes the date as a String.
         */
        fun setAttendanceWeek(dateTime: Participant.DateTime)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getPostList(id: Int, coId: Long)

        abstract fun getAttendanceWeek(dateTime: String)

        /**
         * Here coId and postId are nullable, unlike coId in getPostList; isMonday is passed
         * through together with dateTime.
         */
        abstract fun postCheckList(
            id: Int,
            coId: Long?,
            postId: Int?,
            isMonday: Boolean,
            dateTime: Participant.DateTime
        )

        abstract fun postDemandResultVo(
            id: Int,
            coId: Long?,
            postId: Int?,
            isMonday: Boolean,
            dateTime: Participant.DateTime
        )
    }


}
