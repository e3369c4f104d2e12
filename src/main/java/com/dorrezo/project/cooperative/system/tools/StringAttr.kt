/*
 * Property delegate that stores a nullable string in the default shared preferences, under the
 * owner's class name, an underscore and the property name, and caches it in memory.
 */
package com.dorrezo.project.cooperative.system.tools

import android.preference.PreferenceManager
import com.dorrezo.project.cooperative.system.application.MyApplication
import kotlin.reflect.KProperty

class StringAttr(private val defaultValue: String? = null) {

    var value: String? = null
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        if (value == null) {
            val context = MyApplication.getInstance()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val realKey = thisRef?.javaClass?.name + "_" + property.name
            // When nothing is stored and the default is null, the cache stays null, so every read
            // queries preferences again.
            value = prefs.getString(realKey, defaultValue)
        }
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // The write is skipped only when the cache is non-null and equal to the new value, so
        // storing null over a null cache still writes.
        if (this.value != null && this.value == value) return
        this.value = value
        val prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit()
        val realKey = thisRef?.javaClass?.name + "_" + property.name
        prefs.putString(realKey, value)
        prefs.apply()
    }
}
