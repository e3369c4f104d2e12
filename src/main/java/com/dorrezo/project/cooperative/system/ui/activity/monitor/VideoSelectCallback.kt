/*
 * Uploads the picked media through Tools.upload and puts each value that the upload callback
 * returns at position 0 of videoPhotoAdapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class VideoSelectCallback constructor(val activity: MonitorCheckAppendActivity) :
    MediaSelectCallback {
    override fun onSuccess(
        paths: List<String>?,
        files: List<File?>?,
        mediaList: List<LocalMedia>?
    ) {
        // Null paths are swapped for an empty list so that the upload call always gets a list.
        Tools.upload(activity, paths ?: emptyList()) {
            activity.videoPhotoAdapter._addItemToUpdate(0, it)
        }
    }

    override fun onError(message: String?) {

    }
}
