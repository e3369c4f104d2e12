package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 *    Desc  :施工现场动态：当前月进度
 */
data class ProjectProgressRespBean(
    @JSONField(name = "eachProjectCurrentMonthProgress")
    var eachProjectCurrentMonthProgress: ProjectProgressDataBean?,
) : Serializable
