/*
 * Serializable, mutable filter values whose toString builds a period label from p1 and p2 when
 * type is 1 or 2.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

class KqFilterParams : Serializable {
    var startTime: String? = null
    var endTime: String? = null
    var p1: Int? = null
    var p2: Int? = null
    var type: Int? = null
    var typeStr: String? = null


    /**
     * Falls back to Object's default string when type is null or any other value; with p1=10 and
     * p2=5, type 1 gives "10年第5周" and type 2 gives "10年5月", and a null p1 or p2 prints as "null".
     */
    override fun toString(): String {
        var resultStr = super.toString()
        type?.let {
            if (it == 1) {
                resultStr = "${p1}年第${p2}周"
            } else if (it == 2) {
                resultStr = "${p1}年${p2}月"
            }
        }
        return resultStr
    }
}
