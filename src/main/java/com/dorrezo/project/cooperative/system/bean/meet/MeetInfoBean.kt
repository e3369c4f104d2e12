/*
 * Holds one meeting's detail in read-only fields. The start and end times default to empty strings
 * while most text fields default to null, and meetingData and materials share the same
 * MaterialsBean type.
 */
package com.dorrezo.project.cooperative.system.bean.meet

/**
 * 会议详情. state: 0 未开始, 1 进行中, 2 已结束, other 已取消.
 */
data class MeetInfoBean(
    val meetingName: String? = null,
    val projectName: String? = null,
    val meetingType: String? = null,
    val startMeetingTime: String = "",
    val endMeetingTime: String = "",
    val place: String? = null,
    val hostUserName: String? = null,
    val title: String? = null,
    val createId: String? = null,
    val state: Int = 0,
    val cancelCode: Int? = null,
    val signIn: Int = 0,
    val signInState: Int = 0,
    val meetingMinutesCode: Int = 0,
    val meetingData: List<MaterialsBean>? = null,
    val materials: List<MaterialsBean>? = null,
) {
    /**
     * A named file path, where both name and path default to empty strings rather than null.
     */
    data class MaterialsBean(
        val name: String = "",
        val path: String = "",
    )
}
