/*
 * Describes one named indicator entry whose payload sits in indexValue as text, which
 * ProjectDangerRespBean reads as a JSON array of hazard records.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ProjectKeyValueBean (
    @JSONField(name = "indexCode") val indexCode: String?,
    @JSONField(name = "indexName") val indexName: String?,
    @JSONField(name = "displayName") val displayName: String?,
    @JSONField(name = "indexDescription") val indexDescription: String?,
    @JSONField(name = "indexValue") val indexValue: String?
):Serializable{
    override fun toString(): String {
        return "ProjectKeyValueBean(indexCode=$indexCode, indexName=$indexName, displayName=$displayName, indexDescription=$indexDescription, indexValue=$indexValue)"
    }
}
