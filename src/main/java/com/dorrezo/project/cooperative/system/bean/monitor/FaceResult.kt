package com.dorrezo.project.cooperative.system.bean.monitor

import com.google.gson.annotations.SerializedName

/**
 * 人脸比对结果: "boolean" is true when the face matches; file is the stored photo of the check.
 */
data class FaceResult(
    @SerializedName("boolean") val isMatch: Boolean = false,
    val file: FileListEntity = FileListEntity(),
)
