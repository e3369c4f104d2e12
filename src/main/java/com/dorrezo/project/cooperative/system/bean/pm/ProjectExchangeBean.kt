/*
 * Immutable Serializable holder of two non-null integer counts and a nullable list of
 * ExchangeBean.ListBean entries.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ExchangeBean

import java.io.Serializable

data class ProjectExchangeBean(
    val disclosureCount:Int,
    val disclosuredPersonCount:Int,
    val list: List<ExchangeBean.ListBean>?
):Serializable
