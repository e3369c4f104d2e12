/*
 * Defines the two sides of the camera screen. The view receives lists, the video to show and the
 * camera totals, and the presenter loads pages, totals and stream URLs and sends control commands.
 * A setVideo call without play leaves the current playback running.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.SiteCameraTotalBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.VideoListModel

interface VideoContract {
    interface View : BaseView {
        fun setVideoList(list: List<VideoListModel>, total: Int)

        fun setVideo(video: VideoListModel?, play: Boolean = false)

        fun getTotal(bean: SiteCameraTotalBean?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getList(page: Int, state: Int, context: Context)
        abstract fun getTotal(context: Context)
        abstract fun getVideoUrl(video: VideoListModel, play: Boolean, context: Context)
        /**
         * VideoActivity passes direction 1 when a control is pressed and 0 when it is released.
         */
        abstract fun control(video: VideoListModel, command: String, direction: Int, context: Context)
    }
}
