/*
 * Declares a paged list contract for RiskProjectItemBean rows. getData's isRefresh flag is matched
 * by the isRefresh and hasMore flags that View.showData receives.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectItemBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface RiskCheckListContract {
    interface View : BaseView {
        fun showData(data: List<RiskProjectItemBean>?, isRefresh: Boolean, hasMore: Boolean)
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun getData(context: Context, isRefresh: Boolean)
    }
}
