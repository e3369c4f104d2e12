/*
 * Serializable row of a date and two card strings, all nullable and defaulting to null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class RykqMxItemBean(
    val date: String? = null,
    val workCard: String? = null,
    val clockOutCard: String? = null
) : Serializable
