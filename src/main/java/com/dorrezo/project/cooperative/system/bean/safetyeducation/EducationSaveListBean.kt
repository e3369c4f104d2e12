package com.dorrezo.project.cooperative.system.bean.safetyeducation

import java.io.Serializable

/**
 * 暂存的安全教育记录 with the workers it covers.
 */
data class EducationSaveListBean(
    val id: String? = null,
    val teamId: String? = null,
    val teamName: String? = null,
    val content: String? = null,
    val safetyEducationStartTime: String? = null,
    val safetyEducationEndTime: String? = null,
    val createTime: String? = null,
    val userSize: Int? = null,
    val appLaborPersonnelVos: List<PersonVo>? = null,
) : Serializable {

    /**
     * id is the saved record of the worker userId, with its photos.
     */
    data class PersonVo(
        val id: String? = null,
        val userId: String? = null,
        val baseFiles: List<EducationInfoBean.FileBean>? = null,
    ) : Serializable
}
