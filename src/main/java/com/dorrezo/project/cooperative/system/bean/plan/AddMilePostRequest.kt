package com.dorrezo.project.cooperative.system.bean.plan

/**
 * 新增/修改里程碑. id is null for a new milestone; state 1 待开始, 2 进行中, 3 已完成.
 */
data class AddMilePostRequest(
    val id: String?,
    val projectId: String,
    val name: String,
    val standard: String,
    val state: String?,
    val startTime: String?,
    val endTime: String?,
    val imgId: List<String>,
    val fileId: List<String>,
    val realStartTime: String?,
    val realEndTime: String?,
)
