package com.dorrezo.project.cooperative.system.model

/**
 * 考勤组距离信息
 * @property attendance 项目名称
 */
data class LocationModel(
    val attendance: String?,

    val mean: String?,
    val projectInfo: List<ProjectInfo>?,

    val value: String?

)
