package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

/**
 *风险清单筛选信息
 */
data class RiskFilterRequest(
    val startTime: String? = "",
    val endTime: String? = "",
    val hasRisk: Int = -1,// 是否有风险（1是，0否）
    val riskLevel: Int = -1,// 风险等级（-1全部1一般风险2较大风险3重大风险4重大危险源）
    val overTime: Int = -1,//是否超时（-1全部，1未超时，2已超时，3超时未处理）
) : Serializable
