/*
 * Describes a pricing type: id and name are required, while itemId, dataStatus and needDate may be
 * null.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

data class PricingTypeBean(
    val id: String,
    val name: String,
    val itemId: String?,
    val dataStatus: Int?,
    val needDate: Boolean?,
) : Serializable
