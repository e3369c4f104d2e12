package com.dorrezo.project.cooperative.system.bean.safetyeducation

/**
 * 劳务人员列表 (one page). safetyEducationState 0 = 已教育; appAuditState 1 我发起的, 2 待我审核,
 * 3 审核完成, 4 未发起, 5 审核不通过.
 */
data class EducationPersonListBean(val list: List<ListBean>? = null) {

    data class ListBean(
        val id: String = "",
        val name: String = "",
        val tel: String? = null,
        val projectId: String? = null,
        val teamType: String? = null,
        val homeAddress: String? = null,
        val safetyEducationState: Int? = null,
        val appAuditState: Int? = null,
    )
}
