/*
 * Holds one page of meetings; the list defaults to empty, so an absent page needs no null check.
 */
package com.dorrezo.project.cooperative.system.bean.meet

/**
 * 会议列表 (one page).
 */
data class MeetListBean(val list: List<ListBean> = emptyList()) {

    /**
     * Both meeting times default to an empty string, not null.
     */
    data class ListBean(
        val id: String? = null,
        val meetingName: String? = null,
        val projectName: String? = null,
        val meetingType: String? = null,
        val startMeetingTime: String = "",
        val endMeetingTime: String = "",
        val createName: String? = null,
        val state: Int = 0,
    )
}
