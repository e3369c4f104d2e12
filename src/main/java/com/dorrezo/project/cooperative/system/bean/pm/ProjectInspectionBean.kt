/*
 * Immutable Serializable record; id and timeLimit are required, while content and outMsg may be
 * null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ProjectInspectionBean(
        val id:String,
        val content: String?,
        val outMsg:String?,
        val timeLimit: Int
): Serializable
