/*
 * Holds one approval decision for an update record; every field defaults to null.
 */
package com.dorrezo.project.cooperative.system.bean.certification

data class ApproveRequest (
    //更新申请记录ID
    var id: String? = null,
    //更新后的状态
    var operatorStatus: Int? = null,
    //审批意见
    var opinion: String? = null,
    //审批人ID
    var approvePeopledId: String? = null,

    ) {
}
