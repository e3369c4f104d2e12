/*
 * Serializable attendance summary with two nullable strings and a nullable list of RykqMxItemBean
 * rows.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class RykqMxDataBean(
    val days: String?,//考勤天数
    val result: String?,//考勤结果
    val list: List<RykqMxItemBean>?
) : Serializable
