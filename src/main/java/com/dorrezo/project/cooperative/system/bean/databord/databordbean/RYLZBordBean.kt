/*
 * Immutable holder of labor and manager arrival counts, totals and attendance percentages, all
 * kept as nullable strings.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class RYLZBordBean(
    val laborArrive: String? = "",
    val laborAttendancePercentage: String? = "0",
    val laborTotal: String? = "",
    val managerArrive: String? = "",
    val managerAttendancePercentage: String? = "0",
    val managerTotal: String? = ""
)
