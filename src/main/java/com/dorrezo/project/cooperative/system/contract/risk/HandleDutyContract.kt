/*
 * Declares the contract for submitting a HandleDutyRequest from an Activity. The View has a single
 * handleSuccess callback that takes no arguments.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import android.app.Activity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.risk.HandleDutyRequest
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface HandleDutyContract {
    interface View : BaseView {
        fun handleSuccess()
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun submit(context: Activity, request: HandleDutyRequest)
    }
}
