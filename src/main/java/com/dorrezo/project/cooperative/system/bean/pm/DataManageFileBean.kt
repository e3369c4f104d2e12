/*
 * Immutable Serializable record of one file and its project; only the last three fields may be
 * null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class DataManageFileBean(
    val id: String,
    val fileName: String,
    val fileUrl: String,
    val projectId: String,
    val catalogue: String,
    val createTime: String?,
    val projectName: String?,
    val catalogueStr: String?,
):Serializable
