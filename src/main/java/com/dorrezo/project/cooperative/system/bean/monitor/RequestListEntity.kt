/*
 * Specializes BasePageEntity with the nested Item as its element type.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

class RequestListEntity : BasePageEntity<RequestListEntity.Item>() {
    /**
     * Plain class rather than data class, so Items compare by reference.
     */
    class Item(
        val id: String,
        val modeName: String,
        val modeStatus: String,
        val reportDate: String,
        val createTime: String,
        val reportResult: String,
        val version: String
    )
}
