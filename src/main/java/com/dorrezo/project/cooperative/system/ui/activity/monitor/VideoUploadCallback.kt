/*
 * Media-picker result handler that uploads the chosen paths through Tools.uploadVideo rather than
 * Tools.upload, then hands the resulting file list to AddUploadedVideos for the fragment's video
 * adapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class VideoUploadCallback(private val fragment: MonitorCheckInfoFragment) : MediaSelectCallback {
    override fun onSuccess(
        paths: List<String>?,
        files: List<File>?,
        mediaList: List<LocalMedia>?
    ) {
        // A null path list becomes empty; requireActivity throws if the fragment is detached when
        // the result arrives.
        Tools.uploadVideo(
            fragment.requireActivity(),
            paths ?: emptyList(),
            AddUploadedVideos(fragment)
        )
    }

    override fun onError(message: String) {

    }
}
