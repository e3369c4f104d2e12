/*
 * One key-node entry, where only id and status are non-null; type, name, times and both flags may
 * be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class KeyNoteListBean  constructor(
    val id: String,

    val type: String?,

    val status: Int,

    val keyNodeName: String?,

    val finishTime: String?,
    val needUp:Boolean?,
    val warning:Boolean?,

    val startTime: String?
) : Serializable
