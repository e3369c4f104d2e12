package com.dorrezo.project.cooperative.system.bean.plan

/**
 * A choice of a server-side state list: msg is shown, code is sent.
 */
data class FilterBean(
    val msg: String,
    val code: String,
)
