/*
 * Property delegate that keeps any value Gson can serialize as JSON in the default shared
 * preferences, with a copy cached in memory. A read loads and parses the stored JSON only while
 * the cache is null. A write updates preferences first and then the cache, so later reads in the
 * same process come from memory.
 */
package com.dorrezo.project.cooperative.system.tools

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.dorrezo.project.cooperative.system.application.MyApplication
import kotlin.reflect.KProperty

class ObjectAttr<T>(val clazz: Class<T>) {

    var value: T? = null
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        if (value == null) {
            val context = MyApplication.getInstance()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // The key is the owner's class name joined directly to the property name, with no
            // underscore as StringAttr uses; a null owner yields the prefix "null".
            val realKey = thisRef?.javaClass?.name + property.name
            val savedValue = prefs.getString(realKey, null)
            if (savedValue != null) {
                try {
                    // A parse failure leaves the cache null, so the next read parses the stored
                    // text again.
                    value = Gson().fromJson(savedValue, clazz)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val context = MyApplication.getInstance()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
        if (value == null) {
            prefs.putString(thisRef?.javaClass?.name + property.name, null)
        } else {
            prefs.putString(
                thisRef?.javaClass?.name + property.name,
                Gson().toJson(value)
            )
        }
        prefs.apply()
        this.value = value
    }
}
