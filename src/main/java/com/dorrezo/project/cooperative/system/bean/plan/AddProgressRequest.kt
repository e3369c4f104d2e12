package com.dorrezo.project.cooperative.system.bean.plan

/**
 * 新增/修改进度填报. status "1" 暂存, "2" 提交; postId lists the chosen approver per post.
 */
data class AddProgressRequest(
    val id: String?,
    val projectId: String?,
    val dateType: String?,
    val startTime: String?,
    val endTime: String?,
    val currentCyclePlan: String,
    val completion: String,
    val problemsAndSolutions: String,
    val nextCyclePlan: String,
    val state: String?,
    val status: String,
    val postId: List<AuditItemBean>,
)
