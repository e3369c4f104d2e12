/*
 * Project name, stage and deferred days as text; only deferredDays is reassignable.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class DaTaBean(
    val projectName: String,
    val stage: String,
    var deferredDays: String
)
