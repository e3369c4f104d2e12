/*
 * Carries the fields of a drill request as mutable strings, each defaulting to null.
 */
package com.dorrezo.project.cooperative.system.bean.contingencymanagement

/**
 * Counts, start time and media are held as plain strings, not parsed types.
 */
data class DrillRequest(
    var projectId: String? = null,
    var drillSubject: String? = null,
    var participantsNum: String? = null,
    var directorId: String? = null,
    var content: String? = null,
    var images: String? = null,
    var videos: String? = null,
    var drillStartTime: String? = null,
)
