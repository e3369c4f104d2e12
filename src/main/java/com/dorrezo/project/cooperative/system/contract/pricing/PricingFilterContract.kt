/*
 * Declares the contract for a pricing filter screen, with a BaseView-based View and a PresenterExt
 * Presenter typed on it. The three Presenter loaders each take only a Context and return Unit.
 * Company, project and status data therefore have to reach the screen through the View's three
 * list callbacks.
 */
package com.dorrezo.project.cooperative.system.contract.pricing

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingStatusBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface PricingFilterContract {
    interface View : BaseView {
        fun updateSelected()

        fun showCompanyList(list: List<PersonManagerCompanyBean.CompanyVosBean>)

        fun showProjectList(list: List<MyProjectBean.ListBeanX>)

        fun showStatus(list: List<PricingStatusBean>)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getCompanyList(mContext: Context)

        abstract fun getProjectList(mContext: Context)

        abstract fun getStatus(mContext: Context)
    }
}
