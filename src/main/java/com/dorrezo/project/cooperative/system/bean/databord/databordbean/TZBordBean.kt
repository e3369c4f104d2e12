/*
 * Mutable holder pairing plan and finished counts with payment plan and paid amounts; only
 * planCount is non-nullable.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class TZBordBean(
    var count: String? = "",
    var planCount: Double = 0.0,
    var finishCount: String? = "",
    var planRate:Double? = 0.0,
    var payPlan: String? = "",
    var payMoney: String? = "",
    var payRate: Double? = 0.0
)
