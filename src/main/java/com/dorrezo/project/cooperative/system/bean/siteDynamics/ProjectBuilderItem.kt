package com.dorrezo.project.cooperative.system.bean.siteDynamics

/**
 * One participant of a project: the participant group (e.g. 施工单位) and the unit's name.
 */
data class ProjectBuilderItem(
    val type: String,
    val name: String,
)
