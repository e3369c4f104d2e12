/*
 * Serializable data class with a nullable name and statuses, but a non-null remark.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ReviewPriceBean(
    val name:String?,
    val currentStatus:String?,
    val checkStatus:String?,
    val remark:String,
):Serializable
