/*
 * Turns a page number and a filter into a SiteParams request for attendance records and passes the
 * reply to the view's setAttendanceList.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteParams
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.RecordFilterModel

class RecordPresenter : RecordContract.Presenter() {
    override fun getAttendanceList(
        page: Int,
        params: RecordFilterModel,
        loading: Boolean,
        context: Context
    ) {
        // The filter model goes in as data unchanged, so every filter field and the page travel in
        // one request object, while loading goes to collect as it is.
        val searchParams = SiteParams().apply {
            pageNumber = page
            data = params
        }
        SiteRetrofit.siteService?.getAttendanceList(searchParams)
            ?.collect(loading, context, getView()::setAttendanceList)
    }
}
