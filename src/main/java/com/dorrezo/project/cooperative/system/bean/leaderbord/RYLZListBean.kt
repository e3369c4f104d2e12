/*
 * Serializable row holding name, percent and absentNum, each a nullable string that starts as
 * null.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

import java.io.Serializable

class RYLZListBean : Serializable {
    var name
            : String? = null
    var percent
            : String? = null
    var absentNum
            : String? = null
}
