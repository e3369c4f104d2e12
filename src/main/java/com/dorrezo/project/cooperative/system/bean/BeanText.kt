/*
 * Mutable holder of a single non-null string, tx1.
 */
package com.dorrezo.project.cooperative.system.bean

data class BeanText(
    var tx1: String,
)
