package com.dorrezo.project.cooperative.system.bean.monitor

import java.io.Serializable

/**
 * An attached file; type is the file slot code such as "FILE_90".
 */
data class FileListEntity(
    val id: String?,
    val path: String?,
    val type: String?
) : Serializable
