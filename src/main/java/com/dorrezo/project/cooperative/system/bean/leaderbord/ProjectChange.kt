/*
 * Immutable holder of a project's id, name and change amount, all kept as strings.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class ProjectChange(
    val changeAmount: String,
    val projectId: String,
    val projectName: String
)
