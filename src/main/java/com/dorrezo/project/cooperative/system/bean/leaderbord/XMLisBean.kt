/*
 * Immutable plan, actual and percentage values for each of three groups (current, include and
 * under), all held as strings.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class XMLisBean(
    val currentActual: String,
    val currentPercentage: String,
    val currentPlan: String,
    val includeActual: String,
    val includePercentage: String,
    val includePlan: String,
    val underActual: String,
    val underPercentage: String,
    val underPlan: String
)
