/*
 * Summary counts and rates as strings, plus the postponed projects as DaTaBean entries.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class JHInfoBean(
    val all: String,
    val lagRate: String,
    val logs: String,
    val postpone: String,
    val postponeName: List<DaTaBean>
)
