/*
 * Carries one project milestone as a Serializable data class, so instances can be written with
 * Java serialization.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import java.io.Serializable

/**
 * Times stay as nullable strings; state and stateCN are the only non-null fields.
 */
data class ProjectMilePostBean(
    val id: String?,
    val name: String?,
    val plannedStartTime: String?,
    val plannedEndTime: String?,
    val completionCriteria: String?,
    val actualStartTime: String?,
    val actualEndTime: String?,
    val state: Int,
    val stateCN: String,
    val fileList:List<ChangeFileBean>?,
    val imgList:List<ChangeFileBean>?
):Serializable
