/*
 * Lack count as an Int with the project's id and name.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class LackItem(
    val lackNum: Int,
    val projectId: String,
    val projectName: String
)
