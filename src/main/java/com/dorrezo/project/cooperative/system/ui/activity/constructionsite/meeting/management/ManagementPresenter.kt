/*
 * Presenter that builds request maps, sends them through SiteRetrofit.siteService and hands each
 * response to the bound view. The paged list and person-type requests both wrap the current
 * project id and the stored user's project name under "data". The delete request wraps the whole
 * participant instead. When siteService is null, the safe calls skip the request and the view is
 * never updated.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.Participant
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class ManagementPresenter : ManagementContract.Presenter() {

    override fun mtpPage(page: Int) {
        // The page size is fixed at 20, so callers choose only the page number.
        val map = mapOf(
            "countTotal" to true,
            "fetchAll" to true,
            "pageNumber" to page,
            "pageSize" to 20,
            "data" to SPUtil.getUserInfo().let {
                mapOf(
                    "projectId" to ProjectId().id,
                    "projectName" to it.projectName
                )
            }
        )

        SiteRetrofit.siteService?.mtpPage(map)
            ?.collect(true, null, view::setMtpPage)
    }


    override fun delete(item: Participant) {
        SiteRetrofit.siteService?.delete(
            mapOf(
                "data" to item
            )
        )
            ?.collect(true, callback = {
                view.deleted()
            })
    }

    override fun getPersonType(context: Context) {
        SiteRetrofit.siteService?.isScene(
            mapOf(
                "data" to SPUtil.getUserInfo().let {
                    mapOf(
                        "projectId" to ProjectId().id,
                        "projectName" to it.projectName
                    )
                }
            )
        )
            ?.collect(true, context,view::showPerson)
    }
}
