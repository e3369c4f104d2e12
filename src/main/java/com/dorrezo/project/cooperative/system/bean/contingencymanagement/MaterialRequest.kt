/*
 * Holds one material declaration; all eight fields are nullable strings defaulting to null, so any
 * subset may be set.
 */
package com.dorrezo.project.cooperative.system.bean.contingencymanagement

data class MaterialRequest(
    //物资申报ID
    var id: String? = null,
    //项目ID
    var projectId: String? = null,
    //物资类型
    var materialType: String? = null,
    //物资名称
    var name: String? = null,
    //物资数量
    var materialNum: String? = null,
    //负责人
    var directorId: String? = null,
    //申报图片
    var images: String? = null,
    //采购时间
    var purchaseTime: String? = null
)
