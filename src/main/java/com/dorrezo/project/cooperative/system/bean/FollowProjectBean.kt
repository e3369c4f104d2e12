/*
 * Serializable project record; only progressStatus may be null, and both ids are Ints.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class FollowProjectBean(
    val projectName: String,
    val projectId: Int,
    val cooperationProjectId: Int,
    val progressStatus: String?
) : Serializable
