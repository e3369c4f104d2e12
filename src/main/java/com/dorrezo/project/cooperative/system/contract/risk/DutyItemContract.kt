/*
 * Declares a paged duty-item list contract. Its Presenter fetches data by a nullable id and checks
 * authority on a single item.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import android.app.Activity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface DutyItemContract {
    interface View : BaseView {
        fun showData(data: List<DutyItemBean>?, isRefresh: Boolean, hasMore: Boolean)

        fun gotoCheck(data: DutyItemBean)
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun getData(id: String?, isRefresh: Boolean)

        /**
         * Takes the same DutyItemBean that View.gotoCheck receives. It needs an Activity rather
         * than a plain Context.
         */
        abstract fun checkAuth(data: DutyItemBean, context: Activity)
    }
}
