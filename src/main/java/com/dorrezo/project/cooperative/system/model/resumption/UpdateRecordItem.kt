/*
 * Holds one payment record with its proof files, and turns its numeric state into a label and
 * display colour.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.graphics.Color

data class UpdateRecordItem (
    val id: String,

    /**
     * 支付金额
     */
    val payMoney: Float,

    /**
     * 缴款日期
     */
    val payMoneyTime: String,

    /**
     * 证明文件列表
     */
    val penaltyProveFiles:List<FileList>,

    /**
     * 备注
     */
    val remarks: String?,

    /**
     * 创建时间
     */
    val times: String,

    /**
     * 状态 0：驳回；1：已确认；2：待确认
     */
    val state:Int
){
    val statePair: Pair<String,Int> get() {
        // Returns a label with an ARGB colour int. Rejected (0) and pending (2) use the same
        // colour, and any unknown state gives an empty label with colour 0.
        return when(state){
            0 -> "驳回" to Color.parseColor("#E25170")
            1 -> "已确认" to Color.parseColor("#24C68E")
            2 -> "待确认" to Color.parseColor("#E25170")
            else -> "" to 0
        }
    }
}
