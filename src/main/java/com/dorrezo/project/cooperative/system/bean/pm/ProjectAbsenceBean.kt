package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

/**
 * 项目部管理人员请假
 */
data class ProjectAbsenceBean(
    val id: String,
    //请假开始时间
    val startTime: String?,
    //请假结束时间
    val endTime: String?,
    //请假时长
    val userCount: String?,
    //状态
    val penaltyState: String?,
    //接岗人
    val participantName: String?,
    //复核人
    val reviewerUserName: String?,

    ) : Serializable
