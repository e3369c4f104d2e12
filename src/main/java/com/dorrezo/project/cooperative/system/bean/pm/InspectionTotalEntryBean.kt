/*
 * Inspection totals held as three non-null counts, plus a name that is the only mutable, defaulted
 * field.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class InspectionTotalEntryBean(

    /**台账条目*/
    val entryNum: Int,
    /**未处理的*/
    val unDeal: Int,
    /**检查次数*/
    val inspectionNum: Int,

    /**名称*/
    var name: String? = null


) : Serializable
