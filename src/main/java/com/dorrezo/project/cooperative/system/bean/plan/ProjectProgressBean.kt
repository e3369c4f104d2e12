/*
 * Holds one project progress entry as fastjson reads it, with each @JSONField naming the JSON key
 * its property is bound to. ProjectProgressPageBean carries a list of these entries.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize generates the Parcel code from the constructor properties, so an instance can be put
 * in an Intent or Bundle, and Serializable also allows Java serialization.
 */
@Parcelize
data class ProjectProgressBean(
    @JSONField(name = "auditId") val auditId: String?,
    @JSONField(name = "auditState") val auditState: String?,
    @JSONField(name = "canModify") val canModify: Boolean,
    @JSONField(name = "createId") val createId: String,
    @JSONField(name = "dateType") val dateType: String,
    @JSONField(name = "endTime") val endTime: String?,
    @JSONField(name = "id") val id: String,
    @JSONField(name = "projectId") val projectId: String,
    @JSONField(name = "projectName") val projectName: String,
    @JSONField(name = "startTime") val startTime: String?,
    @JSONField(name = "state") val state: String?,
    @JSONField(name = "stateCode") val stateCode: String?,
    @JSONField(name = "createTime") val createTime: String,

) : Parcelable, Serializable
