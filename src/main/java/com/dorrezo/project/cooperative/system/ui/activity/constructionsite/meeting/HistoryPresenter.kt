/*
 * Loads one page of meeting participant history for the current project, sending projectId and the
 * stored user's projectName under data, together with pageNumber and a fixed pageSize of 20. It
 * delivers the list to the view's setData, whose load-more check depends on that size of 20.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class HistoryPresenter: HistoryContract.Presenter() {
    override fun getData(page: Int, context: Context) {
        SiteRetrofit.siteService?.meetingParticipantHistory(
            mapOf(
                "data" to mapOf(
                    "projectId" to ProjectId().id,
                    "projectName" to SPUtil.getUserInfo().projectName
                ),
                "pageNumber" to page,
                "pageSize" to 20
            )
        )?.collect(true, context, view::setData)
    }
}
