/*
 * Receives the photos chosen in the media picker and uploads them with Tools.upload. Each uploaded
 * result is inserted at the front of the activity's tag photo adapter. Errors are ignored.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class TagPhotoSelectCallback(private val activity: MonitorCheckAppendActivity) : MediaSelectCallback {
    override fun onSuccess(paths: MutableList<String>?, files: MutableList<File>?, mediaList: MutableList<LocalMedia>?) {
        // A null path list becomes empty instead of failing.
        Tools.upload(activity, paths ?: emptyList()) {
            activity.tagPhotoAdapter._addItemToUpdate(0, it)
        }
    }

    override fun onError(message: String?) {
    }
}
