/*
 * Holds one page of approval rows, where datas is null when not set. Each row reuses
 * ProjectListBean from CertificationInfoBean for its projects.
 */
package com.dorrezo.project.cooperative.system.bean.certification

/**
 * 认证审批列表 (one page).
 */
data class CertificationListBean(var datas: List<DatasBean>? = null) {

    data class DatasBean(
        var id: String? = null,
        var userName: String? = null,
        var companyName: String? = null,
        var tel: String? = null,
        var auditStatus: Int = 0,
        var projectList: List<CertificationInfoBean.BaseInfoBean.ProjectListBean>? = null,
    )
}
