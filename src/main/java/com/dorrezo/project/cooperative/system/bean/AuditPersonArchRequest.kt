/*
 * Serializable audit request; ids is one string, and type defaults to 1 when omitted.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class AuditPersonArchRequest(
    val ids: String,
    val approveStatus: Int,
    val opinion: String? = null,
    val approvePeopleId: String? = null,
    val type: Int = 1,
) : Serializable
