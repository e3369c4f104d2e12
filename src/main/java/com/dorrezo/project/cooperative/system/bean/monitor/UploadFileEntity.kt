/*
 * Remote file reference implementing RemoteImgFile, plus a mutable local file path; Serializable
 * for transport.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile
import java.io.Serializable

data class UploadFileEntity(
    override val id: String?,
    override var path: String?,
    var localFilePath:String?,
):RemoteImgFile, Serializable
