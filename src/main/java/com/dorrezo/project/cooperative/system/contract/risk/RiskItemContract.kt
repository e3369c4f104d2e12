/*
 * Declares a paged risk patrol list contract. getData accepts a nullable RiskFilterRequest plus
 * nullable project and control ids, so callers can leave any of these filters unset.
 */
package com.dorrezo.project.cooperative.system.contract.risk

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.risk.RiskFilterRequest
import com.dorrezo.project.cooperative.system.bean.risk.RiskPatrolItemBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface RiskItemContract {
    interface View : BaseView {
        fun showData(data: List<RiskPatrolItemBean>?, isRefresh: Boolean, hasMore: Boolean)
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun getData(filter: RiskFilterRequest?, projectId: String?, controlId: String?, isRefresh: Boolean)
    }
}
