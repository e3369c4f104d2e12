/*
 * Immutable pair of an integer id and a name, compared by both.
 */
package com.dorrezo.project.cooperative.system.bean.main

data class LastOperateProjectBean(
    val id: Int,
    val name: String
)
