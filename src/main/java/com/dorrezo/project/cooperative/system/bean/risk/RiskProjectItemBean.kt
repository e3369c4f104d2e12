/*
 * Holds one project's risk summary: control and type labels, creator, and its patrol, risk and
 * to-be-verified counts, serializable for passing whole.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

data class RiskProjectItemBean(
    val id: String,
    val controlId: String,
    val controlName: String,
    val typeId: String,
    val typeName: String,
    val createName: String,
    val createId: String,
    val patrolNum: Int,
    val projectId: String,
    val projectName: String,
    val hasRiskNum: Int,
    val toBeVerifiedNum: Int
) : Serializable {
}
