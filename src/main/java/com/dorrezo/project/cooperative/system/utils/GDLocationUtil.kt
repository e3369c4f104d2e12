package com.dorrezo.project.cooperative.system.utils

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

/**
 * One-shot AMap positioning for the home pages' city and weather. init must run first; a failed
 * fix is still delivered, with an error code and no city.
 */
object GDLocationUtil {
    private var client: AMapLocationClient? = null
    private var lastFix: AMapLocation? = null

    @JvmStatic
    fun init(context: Context?) {
        if (client == null && context != null) {
            client = AMapLocationClient(context.applicationContext)
        }
    }

    /** The last good fix of this run if there is one, otherwise a fresh one. */
    @JvmStatic
    fun getLocation(callback: (AMapLocation) -> Unit) {
        val fix = lastFix
        if (fix != null) callback(fix) else getCurrentLocation(callback)
    }

    /** Always asks for a fresh fix; nothing happens before init. */
    @JvmStatic
    fun getCurrentLocation(callback: (AMapLocation) -> Unit) {
        val locationClient = client ?: return
        locationClient.setLocationOption(AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isOnceLocation = true
            isOnceLocationLatest = true
            isNeedAddress = true
        })
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                locationClient.unRegisterLocationListener(this)
                locationClient.stopLocation()
                if (location == null) return
                if (location.errorCode == 0) lastFix = location
                callback(location)
            }
        })
        locationClient.startLocation()
    }
}
