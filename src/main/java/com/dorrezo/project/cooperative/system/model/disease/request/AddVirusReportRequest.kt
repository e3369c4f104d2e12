/*
 * Wraps one report payload in a single data field, and can be written by Java serialization.
 */
package com.dorrezo.project.cooperative.system.model.disease.request

import java.io.Serializable

data class AddVirusReportRequest(
    val data: AddVirusReportData
) : Serializable
