/*
 * Holds intent extra keys and two session values, currentRole and currentProjectId, persisted
 * through StringAttr delegates.
 */
package com.dorrezo.project.cooperative.system.tools

object Constant {

    const val EXTRA_ID = "id"
    const val EXTRA_SUB_ID = "sub_id"
    const val EXTRA_NAME = "name"
    const val EXTRA_DATA = "data"
    const val EXTRA_TYPE = "type"


    var currentRole by StringAttr()
    var currentProjectId by StringAttr()

}
