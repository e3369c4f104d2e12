/*
 * Holds optional processUrl and notifyUrl strings; unlike the other pricing beans, it is not
 * Serializable.
 */
package com.dorrezo.project.cooperative.system.bean.pricing

data class PricingUrlBean(
    val processUrl: String?,
    val notifyUrl:String?
)
