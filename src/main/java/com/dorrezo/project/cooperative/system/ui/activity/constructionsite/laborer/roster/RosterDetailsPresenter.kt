/*
 * Requests one roster member's details for the current project and passes the response to the
 * view's setInfo; nothing is sent when siteService is null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.RosterListModel
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

class RosterDetailsPresenter: RosterDetailsContract.Presenter() {
    override fun details(roster: RosterListModel, context: Context) {
        // The body nests memberId and projectId under a single data key, and true is passed as the
        // first collect argument.
        SiteRetrofit.siteService?.rosterDetails(
                mapOf("data" to mapOf("memberId" to roster.memberId, "projectId" to ProjectId().id))
        )?.collect(true, context, view::setInfo)
    }
}
