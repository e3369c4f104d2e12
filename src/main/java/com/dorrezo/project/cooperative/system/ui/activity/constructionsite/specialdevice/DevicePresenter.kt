/*
 * Backs the special-device screen with two requests: a device list for one device type and a
 * signed site login. deviceList sends the type, ProjectId().id and projectName under "data" and
 * passes the response to view::setDeviceList. siteLogin builds a short-lived signature from the
 * account and the expiry time, then passes the response to view::siteLogin. Each call goes through
 * siteService, so nothing is sent while that service is null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.content.Context
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.AES
import com.dorrezo.project.cooperative.system.utils.SPUtil
import java.util.HashMap

class DevicePresenter : DeviceContract.Presenter() {
    override fun deviceList(page: Int, type: Int, context: Context) {
        val userInfo = SPUtil.getUserInfo()
        val defaultProject = ProjectId()
        val params = mapOf(
            "data" to mapOf(
                "deviceType" to type,
                "projectId" to defaultProject.id,
                "projectName" to userInfo.projectName
            )
        )
        SiteRetrofit.siteService?.deviceList(params)?.collect(true, context, view::setDeviceList)
    }

    override fun siteLogin(context: Context) {
        // expires two minutes from now; the signed expiry is the same value sent as expireIn.
        val expireIn = System.currentTimeMillis() + (1000 * 60 * 2)
        // The signed text covers the account and the expiry, while projectName is sent unsigned
        // beside it.
        val str =
            "accountName=" + SPUtil.getUserInfo().user.account + "&expiredIn=" + expireIn
        // The map holds only strings, which is why expireIn is turned into text by concatenation
        // below.
        val params: MutableMap<String, String> = HashMap()
        params["projectName"] = SPUtil.getUserInfo().projectName
        // expires two minutes from now
        params["expireIn"] = "" + expireIn
        params["signature"] = AES.aesSiteEncrypt(str)
        SiteRetrofit.siteService?.siteLogin(params)?.collect(true, context, view::siteLogin)
    }

}
