package com.dorrezo.project.cooperative.system.bean.monitor

import com.google.gson.annotations.SerializedName

/**
 * One field of a detection form, with the keys the form views write back (JsonName, Name, …).
 */
data class FormEntity(
    @SerializedName("JsonName") val jsonName: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("ControlTtype") val controlTtype: String? = null,
    @SerializedName("Value") val value: String? = null,
    @SerializedName("realValue") val realValue: String? = null,
    @SerializedName("Seq") val seq: Int = 0,
)
