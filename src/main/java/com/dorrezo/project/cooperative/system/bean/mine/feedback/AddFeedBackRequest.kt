/*
 * Carries a feedback submission's description, type and attached picture and video file ids, all
 * optional.
 */
package com.dorrezo.project.cooperative.system.bean.mine.feedback

data class AddFeedBackRequest(
    var describes: String? = null,
    var type: String? = null,
    var pictureFileIds: String? = null,//String
    var videoFileId: String? = null,//String
)
