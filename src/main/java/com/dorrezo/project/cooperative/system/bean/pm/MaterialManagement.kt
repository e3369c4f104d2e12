/*
 * Groups the report, check and trial parts, and any of them may be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class MaterialManagement(
     val report: ReportBean?,
     val check: CheckBean?,
     val trial: TrialBean?
    ) : Serializable
