/*
 * Loads the project's devices and each device's readings from the site service and passes them to
 * the view. Readings are cached on the DeviceModel itself, so going back to a device with a
 * non-empty list needs no request. currentDevice holds the device requested last, so a late
 * response for a device that is no longer shown is cached but not displayed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental

import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

class EnvironmentalPresenter : EnvironmentalContract.Presenter() {
    private var currentDevice: DeviceModel? = null

    override fun deviceList(context: Context) {
        val userInfo = SPUtil.getUserInfo()
        // The request body nests the filters under "data"; projectId is the stored site id, read
        // at call time.
        val map: Map<String, Any> = mapOf(
            "data" to mapOf(
                "deviceType" to 4,
                "projectId" to ProjectId().id,
                "projectName" to userInfo.projectName,
            )
        )
        SiteRetrofit.siteService?.deviceList(map)?.apply {
            collect(true, context, view::setDeviceList)
        }
    }

    override fun factWeather(device: DeviceModel?, context: Context) {
        currentDevice = device
        if (device == null) {
            view.setDeviceInfo(null)
            return
        }
        // An empty cached list counts as missing, so a device that returned nothing is fetched
        // again next time.
        if (device.speechList == null || device.speechList!!.isEmpty()) {
            SiteRetrofit.siteService?.factWeather(mapOf("data" to device))?.apply {
                collect(true, context) {
                    device.speechList = it.getResult() ?: listOf()
                    if (currentDevice === device) view.setDeviceInfo(it.getResult())
                }
            }
        } else {
            view.setDeviceInfo(device.speechList)
        }
    }
}
