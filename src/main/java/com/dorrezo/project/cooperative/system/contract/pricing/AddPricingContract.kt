/*
 * Declares the contract for a pricing-entry screen. It pairs a View that extends BaseView with an
 * abstract Presenter whose PresenterExt base is typed on that View. Each Presenter method takes a
 * Context and returns Unit, so anything it produces can reach the screen only through View members
 * such as showTypeList or addPricingSuccess.
 */
package com.dorrezo.project.cooperative.system.contract.pricing

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.AddPricingDataBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingTypeBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface AddPricingContract {
    interface View : BaseView {
        fun updateSelected()

        fun addPricingSuccess(isSave: Boolean)

        fun showCompanyList(list: List<PersonManagerCompanyBean.CompanyVosBean>)

        fun showProjectList(list: List<MyProjectBean.ListBeanX>)

        fun showTypeList(list: List<PricingTypeBean>)
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun getTypeList(mContext: Context)

        abstract fun addPricing(data: AddPricingDataBean, mContext: Context)

        /**
         * Takes the same isSave flag that View.addPricingSuccess receives. It sits beside
         * addPricing and savePricing, which share its AddPricingDataBean input.
         */
        abstract fun saveOrSubmit(isSave: Boolean, data: AddPricingDataBean, mContext: Context)

        abstract fun savePricing(data: AddPricingDataBean, mContext: Context)

        abstract fun getCompanyList(mContext: Context)

        abstract fun getProjectList(mContext: Context)
    }
}
