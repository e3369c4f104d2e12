/*
 * Builds the request bodies for the two device-detail queries and hands each response to the
 * matching view callback. Both bodies wrap the device type, device number, ProjectId().id and the
 * user's projectName under a single "data" key. deviceInfo sends it through factWeather and
 * delivers the result to setDeviceList. deviceTake sends it through deviceTaskRecord and delivers
 * the result to the view's deviceTaskRecord.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

/**
 * 设备详情
 */
class DeviceInfoPresenter : DeviceInfoContract.Presenter() {
    override fun deviceInfo(deviceNo: String, type: Int, context: Context) {
        val userInfo = SPUtil.getUserInfo()
        val defaultProject = ProjectId()
        val params = mapOf(
            "data" to mapOf(
                "deviceType" to type,
                "projectId" to defaultProject.id,
                "projectName" to userInfo.projectName,
                "deviceNo" to deviceNo,
            )
        )
        // If siteService is null, the safe call skips the request and the view callback never
        // runs.
        SiteRetrofit.siteService?.factWeather(params)?.collect(true, context, view::setDeviceList)
    }

    override fun deviceTake(deviceNo: String, type: Int, context: Context) {
        val userInfo = SPUtil.getUserInfo()
        val params = mapOf(
            "data" to mapOf(
                "deviceType" to type,
                "deviceNo" to deviceNo,
                "projectId" to ProjectId().id,
                "projectName" to userInfo.projectName,
            )
        )
        SiteRetrofit.siteService?.deviceTaskRecord(params)?.collect(true, context, view::deviceTaskRecord)
    }
}
