/*
 * Wraps a result code, message and candidate attendees grouped by post, each group holding its
 * users.
 */
package com.dorrezo.project.cooperative.system.bean.meet

/**
 * 可参会人员, grouped by post.
 */
data class MeetUserBean(
    var code: Int = 0,
    var msg: String? = null,
    var data: List<DataBean> = emptyList(),
) {
    data class DataBean(
        var postName: String? = null,
        var children: List<ChildrenBean> = emptyList(),
    ) {
        /**
         * userId defaults to 0 while id may stay null.
         */
        data class ChildrenBean(
            var id: Long? = null,
            var userId: Long = 0,
            var userName: String? = null,
        )
    }
}
