package com.dorrezo.project.cooperative.system.bean.plan

/**
 * 审核进度填报: state "1" 通过, "0" 驳回.
 */
data class AuditProgressRequest(
    val id: String,
    val state: String,
    val content: String?,
)
