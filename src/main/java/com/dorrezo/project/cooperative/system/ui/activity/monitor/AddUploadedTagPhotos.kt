/*
 * Receives the list produced by an upload and passes it, with position 0, to the fragment's
 * tag-photo adapter, which must already be non-null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity

internal class AddUploadedTagPhotos(private val fragment: MonitorCheckInfoFragment) :
    Function1<ArrayList<UploadFileEntity>, Unit> {
    override operator fun invoke(it: ArrayList<UploadFileEntity>) {
        fragment.tagPhotoAdapter!!._addItemToUpdate(
            0,
            it
        )
    }
}
