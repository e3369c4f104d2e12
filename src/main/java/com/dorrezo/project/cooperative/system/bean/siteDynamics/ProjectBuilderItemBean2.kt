/*
 * Holds a single description string, used as a child entry of ProjectBuilderItemBean.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectBuilderItemBean2(
    @JSONField(name = "desc") val desc: String
) : Serializable
