/*
 * Uploads the photos picked by the media selector through Tools.upload and puts each value that
 * the upload callback returns at position 0 of photoPhotoAdapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class PhotoSelectCallback constructor(val activity: MonitorCheckAppendActivity) :
    MediaSelectCallback {
    override fun onSuccess(
        paths: List<String>?,
        files: List<File?>?,
        mediaList: List<LocalMedia>?
    ) {
        // Null paths become an empty list, so Tools.upload always receives a list and never null.
        Tools.upload(activity, paths ?: emptyList()) {
            activity.photoPhotoAdapter._addItemToUpdate(0, it)
        }
    }

    override fun onError(message: String?) {

    }
}
