/*
 * Sends the meeting-details and resend requests through the shared site service and hands each
 * response to the matching view callback.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.InviteModel

class MeetingDetailsPresenter: MeetingDetailsContract.Presenter() {
    /**
     * Only meetingId is sent, wrapped under "data". If siteService is null, no request is made and
     * the view is never called back, which applies to both methods here.
     */
    override fun getDetail(inviteModel: InviteModel,context: Context) {
       SiteRetrofit.siteService
           ?.getDetail(mapOf("data" to inviteModel.meetingId))
           ?.collect(true,context,view::setMeetingInfo)
    }

    override fun appResendMessage(meetingId: Int, meetingStatusId: Int,context: Context) {
        // The body nests the fields under "data", for example {"data": {"meetingId": 7,
        // "meetingStatusId": 7002}}.
        val map = mapOf("data" to mapOf("meetingId" to meetingId,"meetingStatusId" to meetingStatusId))
       SiteRetrofit.siteService
           ?.appResendMessage(map)
           ?.collect(true,context,view::sendSuccess)
    }

}
