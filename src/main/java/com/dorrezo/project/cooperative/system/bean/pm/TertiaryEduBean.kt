/*
 * Serializable three-level education summary whose three counts are non-null Ints, while only the
 * history list may be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class TertiaryEduBean (
        val allLaborPersonnel:Int,//累计上岗劳务个人数
        val educationPersonnel:Int,//接受三级教育人数
        val noEducationPersonnel:Int,//未接受三级教育人数
        val educationDetailsHistoryVos:List<EduHistoryBean>? //三级教育记录
): Serializable
