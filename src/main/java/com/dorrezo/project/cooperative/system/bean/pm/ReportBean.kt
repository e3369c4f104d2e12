package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

/**
 * 说明：筛查报告统计
 */
data class ReportBean(
    val notDetected:Int,
    val notUpload:Int,
    val qualified:Int,
    val detecting:Int,
    val uploaded:Int
):Serializable
