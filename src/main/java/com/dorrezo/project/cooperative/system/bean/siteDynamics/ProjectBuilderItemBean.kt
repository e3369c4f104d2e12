/*
 * Pairs a description with its child entries, each of which holds only a description.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectBuilderItemBean(
    @JSONField(name = "desc") val desc: String,
    @JSONField(name = "value") val value: List<ProjectBuilderItemBean2>
) : Serializable
