/*
 * Holds one hazard inspection record decoded from JSON. Every field is a nullable String, so
 * values such as day or limitedTime arrive as text, and a missing key becomes null. The @JSONField
 * names serve fastjson, while ProjectDangerRespBean.toList fills these objects with Gson, which
 * matches keys by the Kotlin property names; here the two sets of names are the same.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy all take in the twelve properties.
 */
data class ProjectDangerDataBean (

    //是否超时
    @JSONField(name = "isOvertime") val isOvertime: String?,
    @JSONField(name = "stateDesc") val stateDesc: String?,
    //危险源级别
    @JSONField(name = "dangerLevelName") val dangerLevelName: String?,
    //危险源条目
    @JSONField(name = "dangerEntry") val dangerEntry: String?,
    //工作措施
    @JSONField(name = "dealType") val dealType: String?,
    //巡检处理限定时间
    @JSONField(name = "limitedTime") val limitedTime: String?,
    //巡检创建人
    @JSONField(name = "createUserName") val createUserName: String?,
    //巡检创建人单位类型
    @JSONField(name = "createUserCompanyTypeName") val createUserCompanyTypeName: String?,
    //巡检创建时间
    @JSONField(name = "inspectionCreateTime") val inspectionCreateTime: String?,
    //巡检备注
    @JSONField(name = "dangerRecord") val dangerRecord: String?,
    //天数
    @JSONField(name = "day") val day: String?,
    @JSONField(name = "responsibleUserName") val responsibleUserName: String?
):Serializable
