/*
 * One page of patrol results with paging counters, each possibly null.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

data class RiskPatrolPageBean(
    val totalNo: Int?,//总页数
    val pageNum: Int?,//当前页数
    val list: List<RiskPatrolItemBean>?,
) : Serializable {

}
