/*
 * Construction status and names, plus two nullable progress breakdowns that default to null when
 * omitted.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class JHJDInfBean(
//findPostponementVo  进度滞后
//findPostponementMidVo  进度超前
    val constructionStatus: String,
    val currentName: String,
    val findPostponementMidVo: FindPostponementMidVo? = null,
    val findPostponementVo: FindPostponementVo? = null,
    val imagName: String

)
