/*
 * Builds the request bodies for loading participant pages and sending invitations, and routes each
 * reply to the view's setMtpPage or inviteResult. Both requests carry the project id and the
 * stored user's project name. If siteService is null, nothing is sent and the view gets no
 * callback.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.Participant
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class PersonnelPresenter:PersonnelContract.Presenter(){
    override fun mtpPage(page: Int, context: Context) {
        val info=SPUtil.getUserInfo()
        val body = mutableMapOf<String,Any>()
        body["countTotal"]=true
        body["fetchAll"]=true
        body["pageNumber"]=page
        // A page size of 20 matches the fragment's full-page check that keeps load-more on.
        body["pageSize"]=20
        body["data"]= mapOf(
            "projectId" to ProjectId().id,
            "projectName" to info.projectName
        )
        SiteRetrofit.siteService?.mtpPage(body)?.run {
            // Wraps the view's setMtpPage as the result handler.
            collect(true,context,view::setMtpPage)
        }
    }

    override fun invite(person: List<Participant>, context: Context) {
        val info=SPUtil.getUserInfo()
        // Only the ids of the selected participants are sent, as memberIdList.
        SiteRetrofit.siteService?.invite(mapOf(
            "data" to mapOf(
                "memberIdList" to person.map { it.id  },
                "projectId" to ProjectId().id,
                "projectName" to info.projectName
            )
        ))?.run {
            collect(true,context,view::inviteResult)
        }
    }


}
