/*
 * Gives one display string for each known reading type from a list of speech models, built as
 * actual value followed by unit; a missing type gives an empty string.
 */
package com.dorrezo.project.cooperative.system.model.site

data class DeviceSpeechWrapper(
    private val speech: List<DeviceSpeechModel>
) {
    val temperature: String
        get() = speechValue("温度")

    val wind: String
        get() = speechValue("风速")

    val windDirection: String
        get() = speechValue("风向")

    val moisture: String
        get() = speechValue("湿度")

    val pm25: String
        get() = speechValue("pm2.5")

    val pm10: String
        get() = speechValue("pm10")

    val noise: String
        get() = speechValue("噪音")

    /**
     * Takes the first entry whose type matches ignoring case, so "PM2.5" matches "pm2.5".
     */
    private fun speechValue(type: String): String {
        return speech.firstOrNull {
            it.type.equals(type, true)
        }?.run { "$actual${this.unit}" }.orEmpty()
    }
}
