/*
 * Holds one receipt entry as a Serializable data class whose six fields are all nullable strings.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ProjectReceiptBean(
    val id:String?,
    val postType:String?,
    val postName:String?,
    val readState:String?,
    val urgencyDegree:String?,
    val createTime:String?,
):Serializable
