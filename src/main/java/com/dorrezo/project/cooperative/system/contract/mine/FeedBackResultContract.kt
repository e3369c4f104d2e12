/*
 * Declares the contract for one feedback item's detail: the Presenter takes a String id, and
 * showFeedBackInfo accepts a nullable FeedBackInfoBean, which the View must handle.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface FeedBackResultContract {
    interface View : BaseView {
        fun showFeedBackInfo(feedBackInfoBean: FeedBackInfoBean?)
        fun showExit()
    }


    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getFeedBackInfo(id: String)
    }
}
