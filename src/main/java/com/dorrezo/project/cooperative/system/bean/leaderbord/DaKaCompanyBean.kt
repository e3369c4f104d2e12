/*
 * An id and name pair; equality compares both.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class DaKaCompanyBean(
    val id: Long,
    val name: String
)
