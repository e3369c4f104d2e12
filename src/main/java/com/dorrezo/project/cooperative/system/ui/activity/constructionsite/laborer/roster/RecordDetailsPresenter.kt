/*
 * Builds a SiteParams request from the account, the ProjectId id and the page, then hands the
 * attendanceDetail response to the view's showData through collect.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteParams
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

class RecordDetailsPresenter : RecordDetailsContract.Presenter() {
    override fun attendanceDetail(account: String, page: Int, loading: Boolean, context: Context) {
        val map = mapOf("account" to account, "projectId" to ProjectId().id)
        val params = SiteParams(map = map, page = page)
        // When siteService is null, the safe-call chain skips the request and showData is not
        // reached.
        SiteRetrofit.siteService?.attendanceDetail(params)?.collect(loading, context, view::showData)
    }
}
