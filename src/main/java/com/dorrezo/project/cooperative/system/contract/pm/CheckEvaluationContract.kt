/*
 * Defines a paged list screen: getData takes an isRefresh flag, and showData gets a nullable page
 * plus isRefresh and hasMore, so it can replace or append rows; showTotal takes a nullable count.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.pm.CheckEvaluationBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface CheckEvaluationContract {

    interface View : BaseView {

        fun showData(
            list: List<CheckEvaluationBean>?,
            isRefresh: Boolean,
            hasMore: Boolean
        )

        fun showTotal(total: Int?)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getData(context: Context?, isRefresh: Boolean)
    }
}
