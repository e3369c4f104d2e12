/*
 * Declares the contract for a paged pricing list that can also fetch a pricing link and delete
 * entries by id. Because every Presenter method returns Unit, results reach the screen only
 * through showData, showPricingUrl and delPricingSuccess.
 */
package com.dorrezo.project.cooperative.system.contract.pricing

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.pricing.PricingListBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingUrlBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface PricingManageContract {
    interface View : BaseView {
        /**
         * The list may be null. isRefresh has the same meaning as getData's flag, and hasMore is a
         * separate paging signal.
         */
        fun showData(list: List<PricingListBean>?, isRefresh: Boolean, hasMore: Boolean)

        fun showPricingUrl(bean: PricingUrlBean?)

        fun delPricingSuccess()
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getPricingUrl(mContext: Context, id: String)
        /**
         * @param isRefresh true-更新数据，false-加载更多
         */
        abstract fun getData(mContext: Context, isRefresh: Boolean = true)

        abstract fun delPricing(mContext: Context, id: String)
    }
}
