/*
 * Mutable Serializable holder of four nullable Int camera totals, each null until set.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

class SiteCameraTotalBean : Serializable {
    var abnormal: Int? = null
    var normal: Int? = null
    var offline: Int? = null
    var total: Int? = null
}
