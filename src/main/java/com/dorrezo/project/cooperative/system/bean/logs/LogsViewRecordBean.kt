package com.dorrezo.project.cooperative.system.bean.logs

/**
 * function：日志审核记录
 */
data class LogsViewRecordBean(
    val userId: String?,//操作人ID
    val userName: String?,//操作人姓名
    val opinion: String?,//审核意见
    val createTime: String?,//创建时间（审核提交时间）
    val state: String?,//审核状态
)
