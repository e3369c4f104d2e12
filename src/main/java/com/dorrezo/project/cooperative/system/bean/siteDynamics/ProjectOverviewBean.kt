/*
 * Carries one project's summary details, such as location, schedule, leadership, ownership,
 * classification, investment and progress, as a single immutable value. Fastjson reads and writes
 * each property through a JSONField name that matches the property name. Implementing Serializable
 * lets the whole object be stored or passed on with Java serialization.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every property is a non-null String, including the start and end times, the amounts and the
 * percentages, so numeric or time work needs parsing first. The data class supplies equals,
 * hashCode, copy and toString over all twenty fields.
 */
data class ProjectOverviewBean(
    @JSONField(name = "address")
    val address: String,
    @JSONField(name = "endTime")
        val endTime: String,
    @JSONField(name = "startTime")
        val startTime: String,
    @JSONField(name = "leaderName")
        val leaderName: String,
    @JSONField(name = "projectName")
        val projectName: String,
    @JSONField(name = "projectOwner")
        val projectOwner: String,
    @JSONField(name = "leaderContact")
        val leaderContact: String,
    @JSONField(name = "projectNature")
        val projectNature: String,
    @JSONField(name = "departmentName")
        val departmentName: String,
    @JSONField(name = "projectAreaName")
        val projectAreaName: String,
    @JSONField(name = "projectTypeName")
        val projectTypeName: String,
    @JSONField(name = "investmentAmount")
        val investmentAmount: String,
    @JSONField(name = "constructionScale")
        val constructionScale: String,
    @JSONField(name = "projectImportance")
        val projectImportance: String,
    @JSONField(name = "representUserName")
        val representUserName: String,
    @JSONField(name = "representUserContact")
        val representUserContact: String,
    @JSONField(name = "completedProgressPercent")
        val completedProgressPercent: String,
    @JSONField(name = "completedInvestmentAmount")
        val completedInvestmentAmount: String,
    @JSONField(name = "completedInvestmentAmountPercent")
        val completedInvestmentAmountPercent: String,
    @JSONField(name = "progressStatusName")
        val progressStatusName: String
): Serializable
