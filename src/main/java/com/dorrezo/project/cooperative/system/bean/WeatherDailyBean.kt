/*
 * Immutable per-day record in which every value, numeric ones included, is a nullable String, so
 * callers must parse and null-check values before doing arithmetic or comparisons.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class WeatherDailyBean(
    val date: String?,
    val text_day: String?,
    val code_day: String?,
    val text_night: String?,
    val high: String?,
    val low: String?,
    val rainfall: String?,
    val precip: String?,
    val wind_direction: String?,
    val wind_direction_degree: String?,
    val wind_speed: String?,
    val wind_scale: String?,
    val humidity: String?
):Serializable
