/*
 * One person's row: name, post, clock status, remark and sort number.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class DaKaInfoBean(
    val clockStatus: String,
    val postName: String,
    val remark: String,
    val sort: Int,
    val userName: String
)
