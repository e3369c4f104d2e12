/*
 * Declares the meeting-details view and presenter pair. The presenter loads a meeting's details
 * and resends an invitation text. Each result comes back through the matching View callback,
 * setMeetingInfo or sendSuccess.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.MeetingInfoModel

interface MeetingDetailsContract {
    interface View: BaseView {
        fun setMeetingInfo(meetingInfoModel: MeetingInfoModel?)
        fun sendSuccess(any: Any?)
    }
    abstract class Presenter: BindingPresenter<View>() {
        abstract fun getDetail(inviteModel : InviteModel,context: Context)
        /**
         * Callers pass an invitee's messageStatusId as meetingStatusId.
         */
        abstract fun appResendMessage(meetingId : Int, meetingStatusId : Int,context: Context)
    }
}
