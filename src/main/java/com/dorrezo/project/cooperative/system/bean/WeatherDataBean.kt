/*
 * Pairs an optional location with its optional list of daily records.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class WeatherDataBean(
    val location: WeatherLocationBean?,
    val daily:List<WeatherDailyBean>?
):Serializable
