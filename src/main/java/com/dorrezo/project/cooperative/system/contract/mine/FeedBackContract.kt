/*
 * Declares the feedback contracts. Each of the two View interfaces has its own showExit, and each
 * Presenter is typed to its own View through BindingPresenter, so the pairs cannot be mixed.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.feedback.AddFeedBackRequest
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackListBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.io.File

/**
 * Holds two pairs. Presenter drives View for submitting feedback, and ListPresenter drives ListView for
 * the feedback list.
 */
interface FeedBackContract {
    interface View : BaseView {
        fun showFeedBackType(bean: List<DynamicsTypeBean>)
        fun showAddFile(bean: List<AddFileBean>)
        fun showAddSuccess()
        fun showExit()
    }

    interface ListView : BaseView {
        fun showFeedBackList(bean: FeedBackListBean)
        fun showExit()
    }


    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getType()
        /**
         * Takes a type String besides the File, and the matching View callback, showAddFile,
         * accepts a list of AddFileBean.
         */
        abstract fun addFile(file: File, type: String)
        abstract fun addFeedBack(feedBackRequest: AddFeedBackRequest)
    }

    abstract class ListPresenter : BindingPresenter<ListView>() {
        /**
         * Takes a read-only Map, not the HashMap used by the meeting list contract.
         */
        abstract fun getFeedBackList(map: Map<String, Any>)
    }
}
