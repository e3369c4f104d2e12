/*
 * Holds one person's text fields for contact, company, health and status. Every field is nullable,
 * so anything reading them must handle missing values.
 */
package com.dorrezo.project.cooperative.system.model.disease.request

import java.io.Serializable

data class PersonUserBean(
    val address: String?,
    val companyName: String?,
    val health: String?,
    val lastNatStatus: String?,
    val manageSituation: String?,
    val natStatus: String?,
    val phone: String?,
    val remark: String?,
    val tempControlSituation: String?,
    val userName: String?,
) : Serializable
