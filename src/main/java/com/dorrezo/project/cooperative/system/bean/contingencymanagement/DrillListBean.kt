/*
 * Describes one drill held for a project: subject, start and end times, participant count,
 * content, director, and attached files split into others, images and videos lists. Both this
 * class and the nested file type implement Serializable, and every property is nullable with a
 * null default.
 */
package com.dorrezo.project.cooperative.system.bean.contingencymanagement

import java.io.Serializable

data class DrillListBean(
    var id: String? = null,
    var drillSubject: String? = null,
    var projectId: String? = null,
    var projectName: String? = null,
    var drillStartTime: String? = null,
    var drillEndTime: String? = null,
    var participantsNum: String? = null,
    var content: String? = null,
    var directorName: String? = null,
    var directorId: String? = null,
    var others: List<FileListBean>? = null,
    var images: List<FileListBean>? = null,
    var videos: List<FileListBean>? = null
) : Serializable {

    /**
     * Metadata for one stored file; properties typed Any accept a value of any type.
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
    ) : Serializable
}
