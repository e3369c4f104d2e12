package com.dorrezo.project.cooperative.system.bean.mine

/**
 * 我的--资质添加
 */
data class QualificationAddList (
    var id: String? = null,
    var fileId: String? = null,//文件ID
    var pictureCode: Int? = null
)
