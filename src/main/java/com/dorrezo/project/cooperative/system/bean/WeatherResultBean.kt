/*
 * Top-level wrapper holding a nullable list of WeatherDataBean results.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

data class WeatherResultBean(
    val results:List<WeatherDataBean>?

):Serializable
