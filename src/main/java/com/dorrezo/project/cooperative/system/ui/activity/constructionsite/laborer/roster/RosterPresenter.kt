/*
 * Fetches one page of the current project's roster, filtered by an optional name, and passes the
 * result to the view's setRosterList.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteParams
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

class RosterPresenter: RosterContract.Presenter() {
    override fun getRosters(page: Int, name: String?, loading: Boolean, context: Context) {
        val map = mapOf("projectId" to ProjectId().id, "name" to name)
        // The page number becomes SiteParams' pageNo, and the caller's loading flag goes straight
        // to collect, whereas the details presenter passes true.
        SiteRetrofit.siteService?.getRosterList(SiteParams(data = map, pageNo = page))
                ?.collect(loading, context, view::setRosterList)
    }
}
