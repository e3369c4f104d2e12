/*
 * Pairs a log type's id with its dicName text.
 */
package com.dorrezo.project.cooperative.system.bean.logs

data class LogsType(
    val id: String,
    val dicName: String,
)
