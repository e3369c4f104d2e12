package com.dorrezo.project.cooperative.system.bean.siteDynamics

import java.io.Serializable

/**
 * A file stored by an upload call. A bean with an empty path stands for the "add" tile in lists.
 */
data class AddFileBean(
    var id: String = "",
    var name: String = "",
    var path: String = "",
) : Serializable
