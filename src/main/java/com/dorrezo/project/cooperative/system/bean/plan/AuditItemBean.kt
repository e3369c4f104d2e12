package com.dorrezo.project.cooperative.system.bean.plan

/**
 * The approver chosen for one audit post.
 */
data class AuditItemBean(
    val postId: String,
    val userId: String,
)
