/*
 * Serializable plan for one period where only dateType is a non-null Int, and every other field,
 * completion included, may be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class XmjdWeekBean(
        val id: String?,//原始id
        val dateType: Int,
        val startTime: String?,//开始时间
        val endTime: String?,//结束时间
        val currentCyclePlan: String?,//计划
        val completion: String?
): Serializable
