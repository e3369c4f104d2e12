package com.dorrezo.project.cooperative.system.bean.personmanager

/**
 * 人员详情: education and the files kept for the person.
 */
data class PersonInfoBean(
    val education: String? = null,
    val qualificationFile: List<QualificationFileBean>? = null,
    val identificationPhoto: List<QualificationFileBean>? = null,
) {
    data class QualificationFileBean(
        val extendType: String? = null,
        val name: String = "",
        val path: String? = null,
    )
}
