/*
 * Holds one review record and maps its numeric state to a display label and color.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.graphics.Color

data class MyExamine(
    val companyName: String,
    val endTime: String,
    val fineTotalMoney: Float,
    val id: String,
    val pastMoney: Float,
    val payMoney: Float,
    val projectName: String,
    val proveId: String,
    val remarks: String,
    val startTime: String,
    val state: Int,
    val times: String
) {
    /**
     * Recomputed on each access; states 0 and 2 share a color, and other states give an empty
     * label with color 0.
     */
    val statePair: Pair<String, Int> get() = when(state) {
        0 -> Pair("驳回", Color.parseColor("#E25170"))
        1 -> Pair("通过", Color.parseColor("#24C68E"))
        2 -> Pair("待确认", Color.parseColor("#E25170"))
        else -> Pair("", 0)
    }
}
