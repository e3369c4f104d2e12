/*
 * Holds one feedback entry: its text, author, reply, any number of pictures and at most one video.
 */
package com.dorrezo.project.cooperative.system.bean.mine.feedback

/**
 * 意见反馈详情 with its pictures, video and the reply.
 */
data class FeedBackInfoBean(
    val type: String? = null,
    val describes: String? = null,
    val createUserName: String? = null,
    val reply: String? = null,
    val pictureFile: List<FileBean>? = null,
    val videoFile: FileBean? = null,
) {
    /**
     * Also the cover type of FeedBackListBean items.
     */
    data class FileBean(
        val id: String? = null,
        val path: String? = null,
    )
}
