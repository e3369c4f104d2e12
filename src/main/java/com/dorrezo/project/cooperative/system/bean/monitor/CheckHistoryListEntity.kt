/*
 * Paged check-history list in which each item holds statuses, a report date and its log entries.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

class CheckHistoryListEntity : BasePageEntity<CheckHistoryListEntity.Item>() {


    /**
     * Unlike Log, Item is not a data class, so equality is by reference.
     */
    class Item(val detailId: String,
               val logList: List<Log>,
               val checkStatus: String,
               val acceptStatus: String, val reportDate: String
    )


    data class Log(val dealStatus: String,
                   val detailId: String,
                   val modeName: String,
                   val reportDate: String
    )
}
