/*
 * Serializable set of three non-null Int counts named fail, wait and approved.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class TrialBean(
        val fail: Int,
        val wait: Int,
        val approved: Int
): Serializable
