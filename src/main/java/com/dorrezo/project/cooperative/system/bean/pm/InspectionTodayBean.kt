/*
 * Serializable set of four non-null inspection and entry counts, split between the supervisor and
 * construction sides.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class InspectionTodayBean(
    val supervisorInspectionNum: Int,
    val supervisorEntryNum: Int,
    val constructionInspectionNum: Int,
    val constructionEntryNum: Int,
) : Serializable
