package com.dorrezo.project.cooperative.system.model

/**
 * A choice in a filter or picker list: id is sent, name is shown.
 */
data class CommonFilterBean(
    val id: String,
    val name: String,
)
