/*
 * Serializable progress record carried as the data of ProjectNewestBean; every field is nullable,
 * so readers must handle missing values.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

/**
 * id is a String while projectId is an Int.
 */
data class ProjectNewestProgressBean(
    val createId: String?,
    val createTime: String?,
    val updateId: String?,
    val updateTime: String?,

    val dataStatus: String?,
    val id: String?,
    val projectId: Int?,
    val dateType: Int?,
    val startTime: String?,
    val endTime: String?,
    val currentCyclePlan: String?,
    val completion: String?,
    val nextCyclePlan: String?,
    val problemsAndSolutions: String?,
    val state: String?,
    val auditState: Int?,
    val auditUser: String?,
    val canModify: Boolean?
): Serializable
