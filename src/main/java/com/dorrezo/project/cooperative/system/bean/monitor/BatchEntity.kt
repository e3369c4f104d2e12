/*
 * Immutable record identifying a batch by id, mode, project and version.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

data class BatchEntity(val id: String, val modeId: String, val projectId: String,
                       val version: String) {
}
