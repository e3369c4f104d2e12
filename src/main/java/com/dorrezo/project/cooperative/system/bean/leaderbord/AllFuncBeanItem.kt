/*
 * One entry with optional children, icon and router; its id, type and flags are Strings.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class AllFuncBeanItem(
    val children: List<AllFuncChildren>?,
    val iconUrl: String?,
    val id: String,
    val isPermission: String,
    val isShow: String,
    val name: String,
    val router: String?,
    val type: String
)
