/*
 * Pairs a month number with a count as a Serializable value.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ZajsjdBean(
        val month: Int,
        val count: Int
) : Serializable
