package com.dorrezo.project.cooperative.system.bean.siteDynamics

/**
 * One step of an approval history: who, when, the state ("待审核", "通过", "驳回", "已完成") and the
 * opinion.
 */
data class ApprovalDynamicsBean(
    val userName: String? = null,
    val createTime: String? = null,
    val state: String? = null,
    val opinion: String? = null,
)
