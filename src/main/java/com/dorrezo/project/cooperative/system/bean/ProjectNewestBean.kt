/*
 * Wraps a nullable ProjectNewestProgressBean with a required integer code and a nullable msg.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class ProjectNewestBean(
    val msg: String?,
    val code: Int,
    val data: ProjectNewestProgressBean?
): Serializable
