/*
 * Holds one pricing-list row as a Serializable data class, compared and copied by value.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

/**
 * Only id and projectName are required; every other field, including reviewTypeCN and statusCN,
 * may be null.
 */
data class PricingListBean(
    val id: String,
    val projectName: String,
    val createTime: String?,
    val companyId: String?,
    val companyName: String?,
    val reviewType: String?,
    val reviewTypeCN: String?,
    val name:String?,
    val deptName:String?,
    val status: String?,
    val statusCN: String?,
    val dealUser: String?,
    val day: String?,
) : Serializable
