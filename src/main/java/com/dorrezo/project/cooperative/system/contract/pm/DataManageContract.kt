/*
 * Same paged shape as the evaluation screen: getData(context, isRefresh) requests a page, and
 * showData receives a nullable DataManageFileBean list with isRefresh and hasMore; showTotal takes
 * a nullable count.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.pm.DataManageFileBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface DataManageContract {

    interface View : BaseView {

        fun showData(
            list: List<DataManageFileBean>?,
            isRefresh: Boolean,
            hasMore: Boolean
        )

        fun showTotal(total: Int?)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getData(context: Context?, isRefresh: Boolean)
    }
}
