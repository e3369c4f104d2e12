/*
 * Holds a dicName/dicValue pair that fastjson maps under those same JSON keys.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class DynamicsTypeBean(
    @field:JSONField(name = "dicName") var dicName: String,
    @field:JSONField(name = "dicValue") var dicValue: String
) : Serializable
