/*
 * Serializable message-module value in which model is the only non-null field.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class MessageModuleBean(
    val id: Int?,
    val model: String,
    val iconUrl: String?,
    val toDo: Int?,
    val toRead: Int?
): Serializable
