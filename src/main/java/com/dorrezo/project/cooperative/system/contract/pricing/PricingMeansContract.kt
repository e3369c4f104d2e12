/*
 * Declares a small contract in which getData is keyed by an id and a type string. Its counterpart
 * is View.showMeans, the only callback that accepts ChangeFileBean items.
 */
package com.dorrezo.project.cooperative.system.contract.pricing

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface PricingMeansContract {
    interface View : BaseView {

        fun showMeans(list: List<ChangeFileBean>)

    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getData(mContext: Context, id: String, type: String)

    }
}
