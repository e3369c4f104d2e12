/*
 * Pairs a non-null Int id with a non-null status string.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

data class PricingStatusBean(
    val id: Int,
    val status: String
) : Serializable
