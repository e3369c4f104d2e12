package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

/**
 * 合同变更
 */
data class ContractChangeBean(
    val id:String,
    /**
     * 日期
     */
    val changeDate: String?,
    /**
     * 变更事由和依据
     */
    val changeName: String?,
    /**
     * 变更金额
     */
    val changeAmount: String?,
    /**
     * 状态
     */
    val checkState: String?
):Serializable
