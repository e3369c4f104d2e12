/*
 * Immutable response wrapper around a Data payload, with paging and error fields typed Any.
 */
package com.dorrezo.project.cooperative.system.bean.databord

data class DataBordBean(
    val `data`: Data,
    val errorCode: Any,
    val errorMessage: Any,
    val limit: Any,
    val needRedirect: Boolean,
    val page: Any,
    val redirectUrl: Any,
    val success: Boolean,
    val totalSize: Any
)
