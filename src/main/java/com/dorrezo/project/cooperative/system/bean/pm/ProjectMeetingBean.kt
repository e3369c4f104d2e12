package com.dorrezo.project.cooperative.system.bean.pm

/**
 * 需要记录的会议数量	notStartCount	Integer	需要记录的纪要数量
 * 需要记录的纪要数量	needMeetingMinutesCount	Integer
 * meetings	会议实体	object array	显示未开始的会议，以及有权限查看且未上传纪要的会议
 *
显示未开始的会议，以及有权限查看且未上传纪要的会议
 */

data class ProjectMeetingBean(
    val notStartCount: Int?,
    val needMeetingMinutesCount: Int?,
    val totalMeetingCount:Int?,
    val meetings: List<ProjectMeetingItemBean>?
) : java.io.Serializable {
}
