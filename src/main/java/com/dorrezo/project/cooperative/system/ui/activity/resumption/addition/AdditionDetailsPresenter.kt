/*
 * Fetches one addition record's details by id and hands the result, which may be null, to the
 * view's setDetails, passing true where the list presenter passes its loading flag.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.content.Context

import com.dorrezo.project.cooperative.system.contract.AdditionDetailsContract

class AdditionDetailsPresenter : AdditionDetailsContract.Presenter() {

    override fun getDetails(id: String, context: Context) {
        service.getAdditionDetails(id).collect(true, context, view::setDetails)
    }
}
