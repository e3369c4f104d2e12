package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

/**
 *  description : 监理巡检
 */
data class InspectionTotalBean(
    val inspectionNum: Int,
    val dailyNum: String?,
    val entryNum: Int,
    val passRate: String?,
    val supervisor: InspectionTotalEntryBean?,
    val construction: InspectionTotalEntryBean?,
    val owner: InspectionTotalEntryBean?,
) : Serializable
