/*
 * One page of feedback items, each optionally showing a FeedBackInfoBean.FileBean cover.
 */
package com.dorrezo.project.cooperative.system.bean.mine.feedback

/**
 * 意见反馈列表 (one page). state: 0 完结, 1 未完结.
 */
data class FeedBackListBean(val list: List<ListBean>? = null) {

    /**
     * state defaults to 0 when not given, the same value the class comment gives for 完结.
     */
    data class ListBean(
        val id: String? = null,
        val type: String? = null,
        val describes: String? = null,
        val createUserName: String? = null,
        val state: Int = 0,
        val cover: FeedBackInfoBean.FileBean? = null,
    )
}
