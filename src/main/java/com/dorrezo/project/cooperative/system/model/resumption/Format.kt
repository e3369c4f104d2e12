package com.dorrezo.project.cooperative.system.model.resumption

/**
 * Amounts and day counts as shown: at most two decimals, null as "0".
 */
fun format(value: Number?): String = value.format()
