/*
 * Pairs an untyped data payload with an Int type tag defaulting to 0.
 */
package com.dorrezo.project.cooperative.system.bean

data class Bean(
    var type: Int = 0,
    var data: Any,
)
