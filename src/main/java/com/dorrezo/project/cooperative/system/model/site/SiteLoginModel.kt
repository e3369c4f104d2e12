package com.dorrezo.project.cooperative.system.model.site

/**
 * 智慧工地登录结果: the token for the site platform and the site project it belongs to.
 */
data class SiteLoginModel(
    val smartSiteToken: String? = null,
    val projectInfo: ProjectInfo? = null,
) {
    data class ProjectInfo(
        val projectId: String? = null,
        val phone: String? = null,
        val name: String? = null,
    )
}
