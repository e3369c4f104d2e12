/*
 * Immutable Serializable holder of three integer counts and a nullable list of DayBean.ListBean
 * entries.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.DayBean

import java.io.Serializable

data class ProjectEduData(
    val normal:Int,
    val noRecord:Int,
    val abnormal:Int,
    val list: List<DayBean.ListBean>?
): Serializable
