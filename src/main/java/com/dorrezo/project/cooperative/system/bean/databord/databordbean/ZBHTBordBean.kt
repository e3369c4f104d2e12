/*
 * Mutable holder of string count, money and plan figures, plus a nullable numeric rate defaulting
 * to 0.0.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class ZBHTBordBean(
    var count: String? = "",
    var htCount: String? = "",
    var htMoney: String? = "",
    var htPlan: String? = "",
    var htFinishPlan: String? = "",
    var rate: Double? = 0.0
)
