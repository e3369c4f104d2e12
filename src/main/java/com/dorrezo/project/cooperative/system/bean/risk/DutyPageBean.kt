/*
 * One serializable result page of DutyItemBean entries, with totalNo and pageNum.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

/**
 * All three fields may be null.
 */
data class DutyPageBean(
    val totalNo: Int?,
    val pageNum: Int?,
    val list: List<DutyItemBean>?
):Serializable
