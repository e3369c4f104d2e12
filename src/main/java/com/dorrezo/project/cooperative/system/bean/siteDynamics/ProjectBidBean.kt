/*
 * Wraps one nullable indexValue string, which fastjson reads from the indexValue key.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ProjectBidBean(
    @JSONField(name = "indexValue") val indexValue: String?,
) : Serializable
