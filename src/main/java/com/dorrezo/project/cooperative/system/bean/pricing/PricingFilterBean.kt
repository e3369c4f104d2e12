/*
 * Holds the filter criteria and paging for a pricing query; every field is a nullable string.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

/**
 * pageNum and pageSize are mutable, default to "0" and "10", and can change on one instance while
 * the filter fields stay fixed.
 */
data class PricingFilterBean(
        val projectId: String?,
        val projectName: String?,
        val companyId: String?,
        val companyName: String?,
        val deptName: String?,
        val name: String?,
        val status: String?,
        val startTime: String?,
        val endTime: String?,
        var pageNum: String? = "0",
        var pageSize: String? = "10"
) : Serializable
