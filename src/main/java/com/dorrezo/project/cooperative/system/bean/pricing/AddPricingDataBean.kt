/*
 * Gathers the fields for adding a pricing record; every field, the times included, is a nullable
 * string.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

data class AddPricingDataBean (
        val projectId: String?,
        val companyId: String?,
        val deptName: String?,
        val reviewType: String?,
        val name: String?,
        val startTime: String?,
        val endTime: String?
) : Serializable
