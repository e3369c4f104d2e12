/*
 * Immutable, serializable request data; the file id string, audit flag and optional approver
 * travel together.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class AddPersonFileRequest(
    val id: String,
    val oneFilePerPersonFileIds: String,
    val personalMedicalExaminationCard: String? = null,
    val needAudit: Boolean,
    val approvePeopleId: String? = null
) : Serializable
