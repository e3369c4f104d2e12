package com.dorrezo.project.cooperative.system.bean.meet

/**
 * 参会人员. signIn: 1 = 未签到.
 */
data class MeetPersonBean(
    val userName: String? = null,
    val signIn: Int = 0,
)
