/*
 * Holds three integer totals named fail, approved and detecting, serialized together.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class CheckBean(
    val fail: Int,
    val approved: Int,
    val detecting: Int,
):Serializable
