/*
 * Carries one risk patrol entry to be added; project id and record text default to empty, other
 * fields to null, and Serializable lets it travel whole.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

data class AddRiskPatrolRequest(
    var projectId: String = "",
    var controlId: String? = null,
    var patrolRecord: String = "",
    var images: MutableList<String>? = null,
    var hasRisk: Int? = null,
    var riskLevel: Int? = null,
    var needDemonstrate: Int? = null,
    var operateId: String? = null,
    var timeLimit: Int? = null
) : Serializable
