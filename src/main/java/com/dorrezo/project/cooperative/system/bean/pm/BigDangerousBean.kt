/*
 * Holds an item's id, name, illustrate text, num and an optional file list as one serializable
 * value.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import java.io.Serializable

data class BigDangerousBean(
    val itemId: String,
    val name: String,
    val illustrate: String,
    val num: Int,
    val fileList:List<ChangeFileBean>?,
) : Serializable
