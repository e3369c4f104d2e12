/*
 * Declares the contract for adding a risk patrol. The Presenter sends an AddRiskPatrolRequest
 * together with a Context, and the View's single callback, addRiskSuccess, carries no data.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.risk.AddRiskPatrolRequest
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface AddRiskContract {
    interface View : BaseView {
        fun addRiskSuccess()
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun addRiskPatrol(request: AddRiskPatrolRequest, context: Context)
    }
}
