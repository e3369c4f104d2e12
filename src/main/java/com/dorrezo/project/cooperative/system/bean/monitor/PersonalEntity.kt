/*
 * Immutable id, name and tel record, compared by value.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

data class PersonalEntity(
    val id: String,
    val name: String,
    val tel: String
)
