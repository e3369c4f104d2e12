package com.dorrezo.project.cooperative.system.bean.mine

/**
 * 资质审批详情. state: 1 待审批, 0 通过, -1 驳回.
 */
data class QualificationInfoBean(
    val state: Int? = null,
    val fileVos: List<FileVosBean>? = null,
) {
    /**
     * pictureCode 0 is an image; anything else is a document.
     */
    data class FileVosBean(
        val qualificationsName: String? = null,
        val path: String? = null,
        val pictureCode: Int = 0,
    )
}
