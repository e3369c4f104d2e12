/*
 * Holds a page of key nodes, each with read-only fields. status defaults to 0, while needUp and
 * warning default to null rather than false.
 */
package com.dorrezo.project.cooperative.system.bean.keynode

/**
 * 关键节点列表 (one page). status: 0 待核查验收, 1 未核查验收, 2 已核查验收, 3 顺延.
 */
data class KeyNodeListBean(val list: List<ListBean>? = null) {

    data class ListBean(
        val id: String? = null,
        val type: String? = null,
        val keyNodeName: String? = null,
        val startTime: String? = null,
        val finishTime: String? = null,
        val status: Int = 0,
        val needUp: Boolean? = null,
        val warning: Boolean? = null,
    )
}
