/*
 * Fetches the work type list with the loading flag set and hands the reply to the view's
 * setWorkTypes; nothing happens when siteService is null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit

class RecordFilterPresenter : RecordFilterContract.Presenter() {
    override fun getWorkType(context: Context) {
        SiteRetrofit.siteService?.getWorkTypeList()?.collect(true, context, getView()::setWorkTypes)
    }
}
