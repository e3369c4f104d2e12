/*
 * Media-picker result handler that uploads the chosen paths through Tools.upload and hands the
 * resulting file list to AddUploadedPhotos, which feeds the fragment's photo adapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class PhotoUploadCallback(private val fragment: MonitorCheckInfoFragment) : MediaSelectCallback {
    override fun onError(message: String) {

    }

    override fun onSuccess(
        paths: List<String>?,
        files: List<File>?,
        mediaList: List<LocalMedia>?
    ) {
        // A null path list becomes empty; requireActivity throws if the fragment is detached when
        // the result arrives.
        Tools.upload(
            fragment.requireActivity(),
            paths ?: emptyList(),
            AddUploadedPhotos(fragment)
        )
    }
}
