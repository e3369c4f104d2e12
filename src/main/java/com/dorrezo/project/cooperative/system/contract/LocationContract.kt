/*
 * Declares a screen driven by coordinates: both presenter calls take a latitude and longitude
 * pair. The view gets a non-null KaoqinStatusBean.DataBean in setUpData and nullable values in
 * updateStatus and updateLocation.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.KaoqinBean
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean
import com.dorrezo.project.cooperative.system.model.LocationModel

interface LocationContract {

    interface View : BaseView {

        fun setUpData(data: KaoqinStatusBean.DataBean)
        fun updateStatus(data: KaoqinBean.DataBean?)
        fun updateLocation(result: LocationModel?)
    }

    /**
     * Extends BindingPresenter, so both calls can use collect or subscribe1.
     */
    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getCurrentType(lat: Double, lon: Double)

        abstract fun checkCurrentTime(lat: Double, lon: Double)
    }


}
