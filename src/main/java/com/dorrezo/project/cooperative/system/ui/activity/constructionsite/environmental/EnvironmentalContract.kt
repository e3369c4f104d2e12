/*
 * Pairs the environment screen's view with its presenter. The presenter loads devices and
 * per-device readings and hands them back through the view's two setters. factWeather takes a null
 * device, which clears the readings.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel

interface EnvironmentalContract {
    interface View : BaseView {
        fun setDeviceList(devices: List<DeviceModel>?)
        fun setDeviceInfo(speechList: List<DeviceSpeechModel>?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun deviceList(context: Context)
        abstract fun factWeather(device: DeviceModel?, context: Context)
    }
}
