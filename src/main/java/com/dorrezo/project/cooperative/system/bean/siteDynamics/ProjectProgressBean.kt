/*
 * Carries a project's progress figures, which fastjson reads from the JSON keys named in each
 * JSONField annotation.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Every field is a nullable string, so an absent key gives null and rates stay as unparsed text.
 */
data class ProjectProgressBean(
    @JSONField(name = "progressNow")
    val progressNow: String?,

    @JSONField(name = "progressNextMoth")
    val progressNextMoth: String?,

    @JSONField(name = "progressNowState")
    val progressNowState: String?,

    @JSONField(name = "actualProgressNow")
    val actualProgressNow: String?,

    @JSONField(name = "progressNowCompletedRate")
    val progressNowCompletedRate: String?,

    @JSONField(name = "practicalProgress")
    val practicalProgress: String?,
) : Serializable
