/*
 * Carries one drill record of a project as an immutable Serializable value, with its times and
 * participant count kept as strings.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean

import java.io.Serializable

/**
 * Only id, projectName, drillSubject and projectId are non-null; images may be null instead of an
 * empty list.
 */
data class YjylBean(
        val id: String,
        val projectName: String,
        val drillSubject: String,
        val drillStartTime: String?,
        val drillEndTime: String?,
        val participantsNum: String?,
        val content: String?,
        val directorName: String?,
        val directorId: String?,
        val projectId:Int,
        val images: List<ChangeFileBean>?
) : Serializable
