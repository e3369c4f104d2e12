/*
 * Same fields as FindPostponementVo except progress; every value is text.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class FindPostponementMidVo(
    val days: String,
    val durationDays: String,
    val totalTime: String
)
