/*
 * Serializable record of one safety education entry: team, person, content, and start and end
 * times, all nullable.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class EduHistoryBean(
    val teamName: String?,
    val laborPersonnelName: String?,
    val educationContent: String?,
    val safetyEducationStartTime: String?,
    val safetyEducationEndTime: String?,
) : Serializable
