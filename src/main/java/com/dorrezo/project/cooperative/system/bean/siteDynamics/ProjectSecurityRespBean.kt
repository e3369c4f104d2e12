/*
 * Holds eight nullable ProjectKeyValueBean values in a serializable data class. Each property is
 * read from the JSON key given in its @JSONField annotation. Because every field is nullable,
 * callers must null-check each one before use.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectSecurityRespBean(
@JSONField(name = "eachProjectInProgressBigDangerousNumber") val eachProjectInProgressBigDangerousNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectPreJobEducationNumber") val eachProjectPreJobEducationNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectBigDangerousNumber") val eachProjectBigDangerousNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectTechnicalClarificationNumber") val eachProjectTechnicalClarificationNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectQualityAndSafetyInspectionTotalNumber") val eachProjectQualityAndSafetyInspectionTotalNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectSafetyInspectionFailedNumber") val eachProjectSafetyInspectionFailedNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectRemovedSafetyInspectionFailedNumber") val eachProjectRemovedSafetyInspectionFailedNumber: ProjectKeyValueBean?,
@JSONField(name = "eachProjectSafetyInspectionFailedNotDealNumber") val eachProjectSafetyInspectionFailedNotDealNumber: ProjectKeyValueBean?,
): Serializable
