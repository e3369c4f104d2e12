/*
 * Media-picker callback that uploads the chosen files. Once Tools.uploadVideo returns its results,
 * it stores them in the fragment and switches the fragment into sending mode.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import java.io.File

class SamplePhotoUploadCallback(
    private val fragment: MonitorCheckInfoFragment
) : MediaSelectCallback {
    override fun onSuccess(
        paths: List<String>?,
        files: List<File>?,
        mediaList: List<LocalMedia?>?
    ) {
        // A null path list becomes empty, so the upload call is still made.
        Tools.uploadVideo(fragment.requireActivity(), paths ?: emptyList()) {
            // The results are replaced rather than appended, so picking again discards the earlier
            // uploads. FaceSendListener later sends these as FILE_210 entries.
            fragment.results.clear()
            fragment.results.addAll(it)
            fragment.requireView().findViewById<TextView>(R.id.tv_start).text = "开始送样"
            fragment.isSend = true
        }
    }

    override fun onError(message: String?) {

    }
}
