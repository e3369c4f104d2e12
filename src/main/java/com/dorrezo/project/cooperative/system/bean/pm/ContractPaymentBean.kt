/*
 * Immutable Serializable record of one contract payment, where only id is non-null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ContractPaymentBean(
    val id: String,
    val type: String?,
    val issueNumber: String?,
    val currentPeriodPay: String?,
    val checkStatus: String?
) : Serializable{
}
