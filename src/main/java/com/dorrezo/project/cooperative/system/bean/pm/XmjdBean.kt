/*
 * Serializable pair of nullable XmjdWeekBean plans, the same type serving both week and month.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class XmjdBean(
        val week: XmjdWeekBean?,//本周计划
        val month: XmjdWeekBean?//本月计划
): Serializable
