/*
 * Immutable value holding a trial's project name, code name and the units involved in it.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

data class TrialInfoEntity(
    val buildUnit: String,
    val constructionUnit: String,
    val designUnit: String,
    val inspectionUnit: String,
    val projectName: String,
    val supervisionUnit: String,
    val trialCodeName: String
)
