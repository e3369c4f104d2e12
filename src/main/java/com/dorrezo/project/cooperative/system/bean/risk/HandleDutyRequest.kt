package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

/**
 * 处理隐患
 */
data class HandleDutyRequest(
    val id: String,
    val verifierId:String,//责任人ID
    val remark:String?,//复查意见
    val fileList:List<HandleDutyFileBean>?, //复查意见文件列表
    val finishSituation:String?//完成情况
): Serializable
