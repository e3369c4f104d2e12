/*
 * Pairs a nullable index flag with a nullable name, so either may be absent.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class LogItemBean(
    val index: Boolean?,

    val name: String?

) : Serializable
