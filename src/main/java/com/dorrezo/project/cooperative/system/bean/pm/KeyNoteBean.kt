/*
 * Counts of key items, checked and unchecked, with an optional list of entries that may be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class KeyNoteBean(

    val count: Int,

    val noCheck: Int,

    val check: Int,

    val returnList: List<KeyNoteListBean>?


) : Serializable
