/*
 * Serializable data class of three nullable strings: a directory name and two statuses.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class RecipientVisaBean(
    val directoryName:String?,
    val currentStatus:String?,
    val checkStatus:String?,
):Serializable
