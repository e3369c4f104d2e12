/*
 * Contract for the device detail screen: the presenter loads a device's records and its task
 * records by device number and type, then delivers each list to the matching View callback.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel
import com.dorrezo.project.cooperative.system.model.site.DeviceTakeModel

interface DeviceInfoContract {
    interface View : BaseView {
        fun setDeviceList(devices: List<DeviceSpeechModel>)
        fun deviceTaskRecord(devices: List<DeviceTakeModel>)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun deviceInfo(deviceNo: String, type: Int,context:Context)

        abstract fun deviceTake(deviceNo: String, type: Int,context:Context)
    }
}
