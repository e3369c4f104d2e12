/*
 * Declares the callbacks and requests for one screen: the screen calls Presenter methods, most
 * with a project id and some also with a contract id or a type, and results come back through the
 * matching View show methods. Presenter is bound to View through PresenterExt<View>.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MeasureBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractChangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractPaymentBean
import com.dorrezo.project.cooperative.system.bean.pm.RecipientVisaBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingListBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

/**
 * 项目模块-造价成本-接口类
 */
interface CbglContract {

    interface View : BaseView {

        fun showReviewPrice(data: List<PricingListBean>?)

        fun showExit()

        fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean)

        /**
         * Carries a type Int like the one getContractPayment takes, so a view can tell which
         * request a list answers; data may be null.
         */
        fun showContractPayment(data: List<ContractPaymentBean>?, type: Int)

        fun showContractChange(data: List<ContractChangeBean>?, type: Int)

        fun showContractPopup(list: List<MeasureBean>?)

        fun showRecipientVisa(data: List<RecipientVisaBean>?)

        fun onContractItemSelected(contract: MeasureBean?)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun getData(projectId: String, contractId: String)

        abstract fun getProjectList(showPopup: Boolean)

        abstract fun getContractPayment(projectId: String, type: Int, contractId: String)

        abstract fun getContractChange(projectId: String, type: Int, contractId: String)

        /**
         * Kotlin applies this default even through an override, so getContractList(context) always
         * passes selectedFirst as false to the implementation.
         */
        abstract fun getContractList(context: Context, selectedFirst: Boolean = false)

        abstract fun getRecipientVisa(projectId: String)

        abstract fun getReviewPrice(projectId: String)
    }
}
