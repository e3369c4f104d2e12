/*
 * Wraps one nullable ProjectOverviewDataBean under the JSON key eachProjectIntroduction; being a
 * var, it can be replaced later.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectOverviewRespBean(
    @JSONField(name = "eachProjectIntroduction")
    var eachProjectIntroduction: ProjectOverviewDataBean?
): Serializable
