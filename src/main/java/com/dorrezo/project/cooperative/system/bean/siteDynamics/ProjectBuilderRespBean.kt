/*
 * Wraps one optional indicator, the participant composition, read by fastjson from the JSON key of
 * the same name.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectBuilderRespBean(
    @JSONField(name = "eachProjectParticipantsComposition") val eachProjectParticipantsComposition: ProjectBuilderBean?
) : Serializable
