/*
 * Sends requests to the site service with the current project id and passes each parsed response
 * to a view callback. The member detail goes to setDetail and the member-type counts go to
 * setMemberCount. The same count request, narrowed by a company name, goes to filter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.overview

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteParams
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

class OverViewPresenter : OverviewContract.Presenter() {

    override fun detail(context: Context) {
        val params = SiteParams()
        params.data = ProjectId().id
        SiteRetrofit.siteService?.memberDetail(params)?.collect(true, context, getView()::setDetail)
    }

    override fun memberTypeCount(context: Context) {
        val data = mapOf("projectId" to ProjectId().id)
        val params = SiteParams(data = data)
        SiteRetrofit.siteService?.memberTypeCount(params)?.collect(true, context, getView()::setMemberCount)
    }

    override fun search(txt: String, context: Context) {
        val data = mapOf("projectId" to ProjectId().id, "companyName" to txt)
        val params = SiteParams(data = data)
        // Only the extra companyName key sets this apart from memberTypeCount; its result goes to
        // filter, which, unlike setMemberCount, turns a null list into an empty one.
        SiteRetrofit.siteService?.memberTypeCount(params)?.collect(true, context, getView()::filter)
    }

}
