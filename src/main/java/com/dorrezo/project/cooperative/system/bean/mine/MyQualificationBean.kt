package com.dorrezo.project.cooperative.system.bean.mine

/**
 * 我的--资质证书
 */
data class MyQualificationBean (
   var id: String? = null,
   var name: String? = null,
   var path: String? = null,//文件链接
   var type: String? = null,//共用认证类型
   var qualificationsName: String? = null,//认证名称
   var state: Int? = null,
   var pictureCode: Int? = null
)
