/*
 * Parcelable post bean exposing a company name, deal, week and nullable pending people.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcelable

interface ResumptionPostBean : Parcelable {
    val companyName: String
    val deal: Deal
    val pendingPeople: List<PendingPeople>?
    val week: Int
}
