/*
 * Holds one indicator's three nullable strings from JSON, and ProjectProgressRespBean wraps a
 * single instance of it as its current-month progress.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ProjectProgressDataBean(
    @JSONField(name = "indexName")
    val indexName: String?,
    @JSONField(name = "displayName")
    val displayName: String?,
    @JSONField(name = "indexValue")
    val indexValue: String?,
) : Serializable
