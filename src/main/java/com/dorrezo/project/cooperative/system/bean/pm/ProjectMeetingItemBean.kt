package com.dorrezo.project.cooperative.system.bean.pm

/**
  id	主键	string
  名称	name	String
  会议时间	startMeetingTime	String
  会议纪要	meetingMinutes	String
  状态	state	Integer
1—未开始
2—进行中
3—已结束（纪要未上传）
4—纪要已上传
 */
data class ProjectMeetingItemBean(
    val id: String?,
    val name: String?,
    val startMeetingTime: String?,
    val meetingMinutes:String?,
    val state:Int?,
    val stateCN:String,
    val meetingMinutesCode: String?,
) : java.io.Serializable {

}
