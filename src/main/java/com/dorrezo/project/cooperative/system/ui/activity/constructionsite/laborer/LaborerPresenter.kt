/*
 * Fetches the laborer index for the project from ProjectId and routes the reply to the bound
 * view's setIndex.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

class LaborerPresenter : LaborerContract.Presenter() {
    override fun laborerIndex(context: Context) {
        // If siteService is null the call is skipped and setIndex never runs.
        SiteRetrofit.siteService?.laborerIndex(mapOf("data" to ProjectId().id))
            ?.collect(true, context, getView()::setIndex)
    }
}
