/*
 * Requests one page of addition records, 20 at a time, optionally filtered by leaverName, and
 * delivers the wrapper to the view's setAddition. AdditionListActivity compares the item count
 * against that 20 to decide whether load-more stays on.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.content.Context

import com.dorrezo.project.cooperative.system.contract.AdditionListContract

class AdditionListPresenter : AdditionListContract.Presenter() {

    override fun loadData(page: Int, leaverName: String?, loading: Boolean, context: Context) {
        service.additionList(page, leaverName, 20).collect(loading, context, view::setAddition)
    }
}
