/*
 * Nullable counts of new entries, presences and departures, Serializable as one value.
 */
package com.dorrezo.project.cooperative.system.bean.personmanager

import java.io.Serializable

data class PersonAppearanceBean(
    val newEntry: Int?,
    val presence: Int?,
    val departure: Int?
):Serializable
