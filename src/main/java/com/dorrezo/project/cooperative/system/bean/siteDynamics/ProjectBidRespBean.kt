/*
 * Groups five per-project bidding figures, each wrapped in a nullable ProjectBidBean whose
 * indexValue holds the figure as a string.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ProjectBidRespBean(
    @JSONField(name = "eachProjectBiddingAuditAmount") val eachProjectBiddingAuditAmount: ProjectBidBean?,
    @JSONField(name = "eachProjectBiddingNumber") val eachProjectBiddingNumber: ProjectBidBean?,
    @JSONField(name = "eachProjectAvgProportion") val eachProjectAvgProportion: ProjectBidBean?,
    @JSONField(name = "eachProjectBiddingAmount") val eachProjectBiddingAmount: ProjectBidBean?,
    @JSONField(name = "eachProjectOpenBiddingNumber") val eachProjectOpenBiddingNumber: ProjectBidBean?,
) : Serializable
