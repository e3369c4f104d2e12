/*
 * Holds a safety education record: content, start and end times, a team id and per-person entries
 * in list.
 */
package com.dorrezo.project.cooperative.system.bean.safetyeducation

data class EducationAddRequest(
        var id: String? = null,
        var content: String? = null,
        var safetyEducationEndTime: String? = null,
        var safetyEducationStartTime: String? = null,
        var teamId: String? = null,
        var list: List<EducationAddRequestListBean>? = null
)
