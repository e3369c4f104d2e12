/*
 * Groups a named set of DutyDocFileBean files, with a nullable pass flag, as one list row.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class DutyDocListBean(
    val name: String,
    val fileType: String,
    val mustPass: Boolean?,
    var fileList:MutableList<DutyDocFileBean>?
) : Serializable, MultiItemEntity {
    /**
     * Fixed at 0, so a multi-type adapter can tell this row apart from file rows, which report 1.
     */
    override val itemType: Int
        get() = 0
}
