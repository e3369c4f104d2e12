package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

/**
 * 处理风险Bean
 */
data class HandleRiskRequest(
    /**
     * 风险点ID
     */
    var patrolId: String,

    /**
     * 风险点处理情况
     */
    var dealRecord: String,

    /**
     * 采取措施
     */
    val argumentationResults: String,

    /**
     * 安全隐患排查照片  数组
     */
    var argumentationImages:List<String>?=null,

    /**
     * 安全隐患排查文件  数组
     */
    var argumentationFiles:List<String>?=null
) : Serializable
