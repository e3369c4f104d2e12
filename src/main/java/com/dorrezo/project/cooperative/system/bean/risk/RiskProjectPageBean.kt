/*
 * One page of risk project items, where any field may be null.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

data class RiskProjectPageBean (
    val totalNo: Int?,
    val pageNum: Int?,
    val list: MutableList<RiskProjectItemBean>?
) : Serializable{
}
