package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 *    Desc  :施工现场动态： 质量
 */
data class ProjectQualityRespBean(
    @JSONField(name = "eachProjectMaterialSubmissionNumber")//材料报审数
    val eachProjectMaterialSubmissionNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectPreJobEducationNumber")//开工前教育
    val eachProjectPreJobEducationNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectTechnicalClarificationNumber")  // 技术交底
    val eachProjectTechnicalClarificationNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectQualityAndSafetyInspectionTotalNumber")  //质量安全检查总数
    val eachProjectQualityAndSafetyInspectionTotalNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectQualityInspectionFailedNumber")   //质量检查不合格数
    val eachProjectQualityInspectionFailedNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectQualityInspectionFailedNotDealNumber") //质量检查不合格未整改数
    val eachProjectQualityInspectionFailedNotDealNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectRemovedQualityInspectionFailedNumber")  //去除质量检查不合格数
    val eachProjectRemovedQualityInspectionFailedNumber: ProjectKeyValueBean?,
    @JSONField(name = "eachProjectMaterialSubmissionPassedRate")  //材料报送合格占比
    val eachProjectMaterialSubmissionPassedRate: ProjectKeyValueBean?
) : Serializable
