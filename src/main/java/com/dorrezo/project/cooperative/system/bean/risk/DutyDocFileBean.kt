/*
 * Describes one document file, with an optional local path, as a row in a multi-type list.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class DutyDocFileBean(
    val id: String,
    val name: String,
    val path: String,
    val type: String,
    val localPath:String? = null,
) : Serializable, MultiItemEntity {
    /**
     * Fixed at 1, which separates file rows from DutyDocListBean rows, which report 0.
     */
    override val itemType: Int
        get() = 1

}
