package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

/**
 * A plain class without data-class equals or copy; every count is a nullable String.
 */
class RykqItemBean(
    val participate: String?,//参与情况：已参与人员总数
    val postName: String?,//岗位名称
    val num: String?,//应考勤人数
    val shouldDays: String?,//应考勤日
    val realDays: String?,//实际出勤
    val leave: String?,//请假
    val absence: String?//缺勤
): Serializable
