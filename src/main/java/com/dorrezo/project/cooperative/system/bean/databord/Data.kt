/*
 * Groups a fixed set of named metrics on projects, investment, funding, contracts, settlements and
 * inspections into one record, each held as a Bean; every property except the last must be given
 * when the record is built.
 */
package com.dorrezo.project.cooperative.system.bean.databord

/**
 * Being a data class, equals, hashCode, toString, copy and the componentN functions cover every
 * constructor property, the nullable last one included. The last property,
 * yearInProgressDangerousLargeProject, is the only optional and reassignable one: it defaults to
 * null, can change after construction, and readers must handle null.
 */
data class Data(
    val countAbnormalStage: Bean,
    val planedInvestmentAmount: Bean,
    val projectNatureComposition: Bean,
    val projectProgressDelayNumber: Bean,
    val projectProgressDelayPercent: Bean,
    val projectTotalNumber: Bean,
    val yearCompletedInvestmentAmount: Bean,
    val yearCompletedInvestmentAmountPercent: Bean,
    val yearCompletedProjectNewNumber: Bean,
    val yearEarlyStageProjectNewNumber: Bean,
    val yearPaidFundingAmount: Bean,
    val yearPaidFundingAmountPercent: Bean,
    val yearPlanedFundingAmount: Bean,
    val yearPlanedInvestmentAmount: Bean,
    val yearProjectTotalNumber: Bean,
    val yearUnderConstructionProjectNumber: Bean,
    val qualityAndSafetyInspectionTotalNumber :Bean,
    val countNormalStageNotUploadFile : Bean,
    val countYearSettlementCompletedNumber : Bean,
    val countSupervisorUnitAttendanceRate : Bean,
    val countYearSettlementPlanNumber : Bean,
    val searchTechnicalClarificationNumber : Bean,
    val countYearChangeContractAmountPercent : Bean,
    val yearContractAmount : Bean,
    val countYearAvgProportion : Bean,
    val countYearChangeContractNum : Bean,
    val qualityAndSafetyInspectionFailedNumber : Bean,
    val yearContractNumber : Bean,
    val eachProjectAveragePreJobEducationNumber : Bean,
    val countTimelyRemovedQualityAndSafetyInspectionFailedNumberPercent : Bean,
    val yearBiddingNumber : Bean,
    val yearChangeContractAmount : Bean,
    var yearInProgressDangerousLargeProject : Bean?= null
)
