/*
 * Declares the contract for handling a risk item. submit carries an id, an opinion text and
 * optional photo and attachment lists, and the View declares only handleSuccess.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import android.app.Activity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface HandleRiskContract {
    interface View : BaseView {
        fun handleSuccess()
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun submit(context: Activity, id: String, opinion: String, photos: List<String>?, attachments: List<String>?)
    }
}
