package com.dorrezo.project.cooperative.system.bean.mine

import java.io.Serializable

/**
 * 我的: avatar url, name and company, and the counts of qualifications / audits awaiting the user.
 */
data class MineInfoBean(
    var url: String? = null,
    var userName: String? = null,
    var companyName: String? = null,
    var qualifications: Int? = null,
    var auditStatus: Int? = null,
) : Serializable
