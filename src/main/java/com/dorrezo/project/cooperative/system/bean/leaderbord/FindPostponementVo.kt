/*
 * Day counts, progress and total time, each kept as an unparsed string.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class FindPostponementVo(
    val days: String,
    val durationDays: String,
    val progress: String,
    val totalTime: String
)
