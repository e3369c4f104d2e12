/*
 * Wraps one page of CheckEvaluationBean records with totalNo and pageNum, all of them nullable.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class CheckEvaluationPageBean(
    val totalNo: Int?,
    val pageNum: Int?,
    val list:List<CheckEvaluationBean>?
):Serializable
