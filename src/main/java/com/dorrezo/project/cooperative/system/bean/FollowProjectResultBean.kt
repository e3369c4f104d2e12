/*
 * Serializable wrapper holding one nullable ProjectBidBean, mapped to and from JSON by fastjson.
 */
package com.dorrezo.project.cooperative.system.bean

import com.alibaba.fastjson.annotation.JSONField
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBidBean

import java.io.Serializable

data class FollowProjectResultBean(
    @JSONField(name = "searchFocusProjectList")
    val searchFocusProjectList: ProjectBidBean?
) : Serializable
