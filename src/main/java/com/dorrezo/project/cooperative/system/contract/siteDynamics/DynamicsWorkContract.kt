/*
 * Declares a small view and presenter pair: the presenter fetches review data for one project id
 * and hands it to View.showMyReview.
 */
package com.dorrezo.project.cooperative.system.contract.siteDynamics

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface DynamicsWorkContract {
    interface View :BaseView{
        fun showMyReview(myReviewBean: MyReviewBean)
        fun showExit()

    }
    abstract class Presenter: BindingPresenter<View>() {
        abstract fun getMyReview(projectId: String)
    }
}
