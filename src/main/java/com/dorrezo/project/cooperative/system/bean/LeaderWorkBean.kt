/*
 * Serializable value for one work entry tied to a project.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

/**
 * Only the last two properties are mutable; they default to true and null, so callers may omit
 * them.
 */
data class LeaderWorkBean(
    val projectId: String,
    val projectName: String,
    val moduleName: String?,
    val event: String?,
    val status: String?,
    val folderId: String?,
    val route: String?,
    val id: Long?,
    var nativeOrNot: Boolean = true,
    var nonNativeAddr: String? = null
): Serializable
