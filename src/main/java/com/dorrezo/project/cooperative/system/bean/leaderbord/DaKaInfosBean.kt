/*
 * Four counts: late, early-leave, normal and not-punched entries.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class DaKaInfosBean(
    val late: Int,
    val leaveEarly: Int,
    val normal: Int,
    val notPunched: Int
)
