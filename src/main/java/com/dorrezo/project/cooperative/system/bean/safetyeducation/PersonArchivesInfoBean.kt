package com.dorrezo.project.cooperative.system.bean.safetyeducation

/**
 * 一人一档详情. state 1 新入场, 2 在场, 3 离场; appAuditState 2 = 待我审核.
 */
data class PersonArchivesInfoBean(
    val name: String = "",
    val tel: String? = null,
    val culture: String? = null,
    val teamType: String? = null,
    val typeOfWork: String? = null,
    val homeAddress: String? = null,
    val dateOfBirth: String? = null,
    val diseaseStatus: String? = null,
    val createUserName: String? = null,
    val state: Int? = null,
    val appAuditState: Int? = null,
    val oneFilePerPersonFiles: List<EducationInfoBean.FileBean>? = null,
    val medicalExaminationCard: List<EducationInfoBean.FileBean>? = null,
    val laborPersonnelSafetyEducationVos: List<EducationInfoBean.SafetyEducationVo>? = null,
)
