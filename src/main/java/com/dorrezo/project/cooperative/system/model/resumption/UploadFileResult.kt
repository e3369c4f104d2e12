/*
 * Describes a file the server reports as uploaded, and exposes it as a RemoteImgFile whose path is
 * the file URL.
 */
package com.dorrezo.project.cooperative.system.model.resumption

data class UploadFileResult(
    val fileName:String,
    val fileUrl:String,
    override val id:String,
    val penaltyProveId:String?,
    val peopleId:Long?,
    val peopleName:String?,
    val uploadTime:String?,
    val type: String? = null
): RemoteImgFile {
    override val path: String
        get() = fileUrl
}
