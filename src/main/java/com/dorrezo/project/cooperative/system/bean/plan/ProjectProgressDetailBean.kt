/*
 * Holds the full detail of one progress entry, including the current and next cycle plans,
 * completion, problems and audit fields, with no JSON key annotations.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from every constructor property; unlike ProjectProgressBean,
 * this class is not Serializable.
 */
@Parcelize
data class ProjectProgressDetailBean(
    val id: String,
    val projectName: String,
    val projectId: String,
    val dateType: String?,
    val startTime: String,
    val endTime: String,
    val currentCyclePlan: String?,
    val completion: String?,
    val nextCyclePlan: String?,
    val problemsAndSolutions: String?,
    val state: String?,
    val stateMsg: String?,
    val dateTypeMsg: String?,
    val auditUser: String?,
    val auditState: String?
) :Parcelable
