/*
 * One entry of EducationAddRequest.list, pairing laborPersonnelId with educationIds and
 * otherEducationIds.
 */
package com.dorrezo.project.cooperative.system.bean.safetyeducation

data class EducationAddRequestListBean(
        var id: String? = null,
        var educationIds: String? = null,
        var otherEducationIds: String? = "",
        var laborPersonnelId: String? = null
)
