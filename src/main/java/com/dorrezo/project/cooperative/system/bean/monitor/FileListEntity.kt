package com.dorrezo.project.cooperative.system.bean.monitor

import java.io.Serializable

/**
 * An attached file; type is the file slot code such as "FILE_90".
 */
data class FileListEntity(
    val id: String? = null,
    val name: String? = null,
    val path: String? = null,
    val type: String? = null,
) : Serializable
