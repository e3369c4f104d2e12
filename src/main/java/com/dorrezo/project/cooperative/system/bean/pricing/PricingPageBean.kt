/*
 * Wraps one page of PricingListBean rows with total and pageNum, all nullable.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

import java.io.Serializable

data class PricingPageBean(
    val total: Int?,
    val pageNum: Int?,
    val list: List<PricingListBean>?
) : Serializable
