/*
 * Sends the current project's id and name, nested under "data", to the service's isScene call and
 * passes the response to the view's showPerson.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class MeetingPresenter: MeetingContract.Presenter() {
    override fun getPersonType(context: Context) {
        val userInfo = SPUtil.getUserInfo()
        // The name comes from stored user info and the id from a fresh ProjectId instance.
        val map = mapOf(
            "data" to mapOf(
                "projectId" to ProjectId().id,
                "projectName" to userInfo.projectName
            )
        )
        SiteRetrofit.siteService
            ?.isScene(map)
            ?.collect(true,context,view::showPerson)
    }
}
