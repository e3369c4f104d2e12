/*
 * Serializable holder of a display name plus optional id and key; toString yields the name, or
 * empty when null.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import java.io.Serializable

class IdName(var name: String?, var id: String? = null, var key:String = "") : Serializable {

    override fun toString(): String {
        return name ?: ""
    }

}
