/*
 * Pairs a team id with a name, both nullable and defaulting to null.
 */
package com.dorrezo.project.cooperative.system.bean.safetyeducation

data class EducationTeamBean(
    var id: String? = null,
    var name: String? = null
)
