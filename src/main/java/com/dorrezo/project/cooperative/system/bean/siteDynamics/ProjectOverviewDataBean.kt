/*
 * Holds one index entry made of an internal name, a display label and a value, each nullable, so
 * readers must handle absent values.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectOverviewDataBean(
    @JSONField(name = "indexName")
    val indexName: String?,
    @JSONField(name = "displayName")
    val displayName: String?,
    @JSONField(name = "indexValue")
    val indexValue: String?
): Serializable
