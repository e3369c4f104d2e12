/*
 * A child entry; unlike AllFuncBeanItem, its id, type and flags are Ints.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

/**
 * The three vars count in equals, so changing them alters matching.
 */
data class AllFuncChildren(
    val children: List<Any>,
    val iconUrl: String,
    val id: Int,
    val isPermission: Int,
    val isShow: Int,
    val name: String,
    val pid: Any,
    val router: String,
    val type: Int,
    var isMain: Boolean = false,
    var nativeOrNot: Boolean = true,
    var nonNativeAddr: String? = null //非原生应用的路由地址
)
