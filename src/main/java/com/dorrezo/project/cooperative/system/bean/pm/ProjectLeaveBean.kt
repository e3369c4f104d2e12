/*
 * Immutable Serializable record where only id is non-null; the times, leaveDays and state are kept
 * as strings.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ProjectLeaveBean(
        val id: String,
        val startLeaveTime: String?,
        val endLeaveTime: String?,
        val leaveDays: String?,
        val state: String?,
        val postId: String?,
        val postName: String?,
        val reviewerUserName: String?
): Serializable
