/*
 * Mutable plan, actual, percentage and status for one item, all non-null strings.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class XMListBean(
    var actual: String,
    var percentage: String,
    var plan: String,
    var status: String

)
