/*
 * Immutable value record for one material entry, compared field by field: product details, project
 * and mode identifiers, two auditing names with ids, report date, standards and version.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * The people-name fields and filesMap are typed Any, so callers must cast or inspect them before
 * use.
 */
data class MaterialEntity(
    val checkAuditing: String,
    val checkAuditingId: String,
    val enterAuditing: String,
    val enterAuditingId: String,
    val filesMap: Any,
    val id: String,
    val majordomoPersonnelsName: Any,
    val modeId: String,
    val modeName: String,
    val otherIdsName: Any,
    val partyAiteSRepresentativesName: Any,
    val produceArea: String,
    val produceDate: String,
    val produceName: String,
    val produceNumber: String,
    val produceSpec: String,
    val produceUnit: String,
    val projectId: String,
    val projectManagersName: Any,
    val pushDetectionPersonnelIdsName: Any,
    val reportDate: String,
    val standards: String,
    val technicalDirectorsName: Any,
    val version: String
)
