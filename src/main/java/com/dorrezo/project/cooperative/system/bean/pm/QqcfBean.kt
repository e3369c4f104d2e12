/*
 * Serializable data class holding one non-null String and three non-null Int fields.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class QqcfBean(
    val constructionUnit:String,
    val penaltyAmount:Int,
    val unpaidAmount:Int,
    val numberPerformance:Int
):Serializable
