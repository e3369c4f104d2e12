/*
 * Holds one plan entry: its programme type, upload state and time, and attached files as nested
 * FileListBean records, all nullable and defaulting to null.
 */
package com.dorrezo.project.cooperative.system.bean.contingencymanagement

data class PlanListBean(
    var id: String? = null,
    val programmeTypeName: String? = null,
    val programmeType: String? = null,

    val uploadState: Int? = null, //建设单位上次状态 ( 0：未上传，1：待审核，2：已完成，3：未通过)
    val uploadTime: String? = null,
    val images: MutableList<FileListBean>? = null
) {
    /**
     * A plain class, not a data class, so two FileListBean instances compare by identity rather
     * than by field values.
     */
    class FileListBean(
        var createId: Long? = null,
        var createTime: String? = null,
        var updateId: Any? = null,
        var updateTime: Any? = null,
        var dataStatus: Int? = null,
        var id: String? = null,
        var folderId: String? = null,
        var name: String? = null,
        var path: String? = null,
        var extension: String? = null,
        var type: String? = null,
        var extendId: Any? = null,
        var extendType: Any? = null,
        var remark: Any? = null,
        var createName: Any? = null
    )
}
