/*
 * Only id is non-null; name and path may be absent.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class WeatherLocationBean(
    val id: String,
    val name: String?,
    val path: String?
):Serializable
