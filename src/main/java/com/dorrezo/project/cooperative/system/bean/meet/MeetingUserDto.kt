/*
 * Holds an optional company user id and post id, both defaulting to null.
 */
package com.dorrezo.project.cooperative.system.bean.meet

data class MeetingUserDto (
    var companyUserId: Long? = null,
    var postId: String? = null
)
