package com.dorrezo.project.cooperative.system.bean.leaderbord

import java.io.Serializable

/**
 * A function tile of the workbench. router is the native route code; a non-native tile opens
 * nonNativeAddr instead.
 */
data class MainFuncBean(
    var id: String? = null,
    var name: String = "",
    var iconUrl: String? = null,
    var permission: String? = null,
    var router: String? = null,
    var nativeOrNot: Boolean = true,
    var nonNativeAddr: String? = null,
    var nums: String? = null,
) : Serializable
