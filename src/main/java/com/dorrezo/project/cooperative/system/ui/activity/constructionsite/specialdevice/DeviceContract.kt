/*
 * Contract between the device list screen and its presenter: the presenter fetches a page of
 * devices filtered by type, or a site login, and pushes each result to a View callback that may
 * receive null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel

interface DeviceContract {
    interface View : BaseView {
        fun setDeviceList(devices: List<DeviceModel>?)
        fun siteLogin(siteLoginModel: SiteLoginModel?)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun deviceList(page: Int,type: Int,context:Context)

        abstract fun siteLogin(context: Context)
    }
}
