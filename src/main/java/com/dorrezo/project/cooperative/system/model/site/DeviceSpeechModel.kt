package com.dorrezo.project.cooperative.system.model.site

import com.dorrezo.project.cooperative.system.R
import java.text.SimpleDateFormat
import java.util.Date

data class DeviceSpeechModel(
    var actual: String,
    var threshold: String? = "0",
    var type: String,
    var unit: String
) {
    companion object {
        /**
         * The type "-" sorts at 10, between the weather readings (1–4) and the particulate and
         * noise readings (11–13). Its icon is 0.
         */
        val spacer = DeviceSpeechModel("", "", "-", "")
    }

    val value: String
        get() = "$actual$unit"

    val thresholdValue: String
        get() = "$threshold$unit"

    val icon: Int
        get() = when (type) {
            "温度" -> R.drawable.ic_temperature
            "风速" -> R.drawable.ic_wind_velocity
            "风向" -> R.drawable.ic_wind_direction
            "湿度" -> R.drawable.ic_moisture
            "pm25", "pm2.5", "PM2.5" -> R.drawable.ic_pm25
            "pm10", "PM10" -> R.drawable.ic_pm10
            "噪音" -> R.drawable.ic_noise
            else -> 0
        }
    val sort: Int
        get() = when (type) {
            "温度" -> 1
            "风速" -> 2
            "风向" -> 3
            "湿度" -> 4
            "pm25", "pm2.5", "PM2.5" -> 11
            "pm10", "PM10" -> 12
            "噪音" -> 13
            "-" -> 10
            else -> 0
        }

    // Threshold is a "~"-separated list; a single value is an upper limit, several are compared by time of day
    val warn: Boolean
        get() {
            // A non-numeric reading never warns.
            val actual = this.actual.toFloatOrNull() ?: return false
            // threshold!! throws if threshold was set to null. Non-numeric parts are dropped, so
            // "abc" gives no thresholds and no warning.
            val thresholds = this.threshold!!.split("~").mapNotNull { it.toFloatOrNull() }
            if (thresholds.isEmpty()) {
                return false
            } else if (thresholds.size == 1) {
                return actual > thresholds[0]
            } else {
                // The largest bound is used in the daytime and the smallest at other hours. For "70~55",
                // daytime warns above 70 and other hours warn above 55.
                val threshold1 = thresholds.reduce { acc, i -> Math.max(acc, i) }
                val threshold2 = thresholds.reduce { acc, i -> Math.min(acc, i) }
                if ((getCurrentTime() && threshold1 < actual) || (!getCurrentTime() && threshold2 < actual)) {
                    return true
                } else {
                    return false
                }
            }
        }
}

// True during daytime hours, from 8:00 until before 22:00
fun getCurrentTime(): Boolean {
    // The hour comes from the device's default time zone, in the range 0–23.
    val format = SimpleDateFormat("HH")
    val hour = format.format(Date()).toInt()
    return (8 <= hour && hour < 22)
}
