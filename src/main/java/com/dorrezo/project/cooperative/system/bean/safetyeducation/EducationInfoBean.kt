/*
 * Holds a worker's name, team type and list of education sessions, each with start and end times,
 * content and files.
 */
package com.dorrezo.project.cooperative.system.bean.safetyeducation

import java.io.Serializable

/**
 * 安全教育详情 of one worker; the latest education comes first.
 */
data class EducationInfoBean(
    val name: String? = null,
    val teamType: String? = null,
    val laborPersonnelSafetyEducationVos: List<SafetyEducationVo>? = null,
) {
    /**
     * Serializable like FileBean, while the outer bean is not; files default to an empty list.
     */
    data class SafetyEducationVo(
        val safetyEducationStartTime: String? = null,
        val safetyEducationEndTime: String? = null,
        val content: String? = null,
        val safetyEducationFiles: List<FileBean> = emptyList(),
    ) : Serializable

    data class FileBean(
        val id: String? = null,
        val name: String? = null,
        val path: String? = null,
    ) : Serializable
}
