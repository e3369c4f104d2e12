/*
 * Immutable result of a post demand request: status code, message, rule, frequency, abnormal flag
 * and timestamp.
 */
package com.dorrezo.project.cooperative.system.model.resumption

data class PostDemandResultVo(
        val abnormal: Boolean,
        val code: Int,
        val frequency: Int,
        val msg: String,
        val rule: String,
        val timestamp: Long
)
