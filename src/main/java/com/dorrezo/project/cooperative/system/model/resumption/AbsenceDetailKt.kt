/*
 * Formats numbers and numeric strings to at most two decimals.
 */
@file:JvmName("AbsenceDetailKt")

package com.dorrezo.project.cooperative.system.model.resumption

import java.text.DecimalFormat

fun Number?.format(): String {
    // Null becomes 0; trailing zeros drop, so 2.50 gives "2.5".
    return DecimalFormat("#.##").format(this ?: 0)
}

fun String?.format(): String {
    return try {
        if (this.isNullOrEmpty()) "" else
            DecimalFormat("#.##").format(this!!.toDouble())
    }catch (e: Exception){
        // Non-numeric text is returned unchanged.
        this ?: ""
    }
}
