package com.dorrezo.project.cooperative.system.bean.risk

/**
 * A file sent with a handled duty item, tagged with the duty document type it belongs to.
 */
data class HandleDutyFileBean(
    val id: String,
    val fileType: String,
)
