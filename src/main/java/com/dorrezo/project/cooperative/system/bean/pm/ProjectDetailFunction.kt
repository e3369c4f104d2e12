/*
 * Immutable Serializable tree node; children nests nodes of the same type, so serializing the root
 * carries the whole tree.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ProjectDetailFunction(
        val id: String?,
        val name: String,
        val type: Int,
        val router: String?,
        val isPermission: Int?,
        val isShow: Int?,
        val iconUrl: String?,
        val children: List<ProjectDetailFunction>?,
        val pid: String?,
        val isShowHome: String?) : Serializable {
}
