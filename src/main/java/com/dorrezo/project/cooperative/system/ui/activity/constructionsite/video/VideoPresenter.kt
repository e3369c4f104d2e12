/*
 * Builds request maps for the site service and passes results back to the view: a paged camera
 * list, a camera's play URL, a control command and the camera total. Every call goes through
 * SiteRetrofit.siteService and does nothing when that service is null. Results arrive through
 * collect with a callback on the view.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.VideoListModel
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class VideoPresenter : VideoContract.Presenter() {
    override fun getList(page: Int, state: Int, context: Context) {
        // The page is sent as both currentPage and pageNumber with a fixed size of 20. The data
        // filters by the stored user's project name and the status.
        val body = mapOf("countTotal" to true, "currentPage" to page, "fetchAll" to true, "pageNumber" to page,
                "pageSize" to 20, "data" to mapOf("projectName" to SPUtil.getUserInfo().projectName, "status" to state))
        SiteRetrofit.siteService?.getVideoList(body)?.collect(true, context) {
            // Null data becomes an empty list, so the fragment still updates its list and refresh
            // state.
            view.setVideoList(it.data ?: listOf(), it.total)
        }
    }

    override fun getVideoUrl(video: VideoListModel, play: Boolean, context: Context) {
        val body = mapOf("data" to mapOf("id" to video.id, "projectId" to video.projectId, "projectName" to video.projectName))
        SiteRetrofit.siteService?.getVideoUrl(body)?.collect(true, context) {
            // Mutates the passed model in place, setting isDynamicPlayUrl to 0 and playUrl to the
            // response data as a string, then hands that same object to the view.
            video.isDynamicPlayUrl = 0
            video.playUrl = it.data?.toString()
            view.setVideo(video, play)
        }
    }

    override fun control(video: VideoListModel, command: String, direction: Int, context: Context) {
        val body = mapOf("data" to mapOf("command" to command, "id" to video.id, "direction" to direction,
                "projectId" to video.projectId, "projectName" to video.projectName))
        // Unlike the other calls, this one passes false as collect's first argument, and its
        // result is ignored.
        SiteRetrofit.siteService?.control(body)?.collect(false, context) { }
    }

    override fun getTotal(context: Context) {
        val body = mapOf("data" to mapOf("projectName" to SPUtil.getUserInfo().projectName,
                "projectId" to ProjectId().id))
        SiteRetrofit.siteService?.getTotal(body)?.collect(true, context, view::getTotal)
    }
}
