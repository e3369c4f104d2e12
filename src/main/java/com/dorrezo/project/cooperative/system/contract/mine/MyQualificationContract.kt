/*
 * Declares the qualification screen contract, pairing four Presenter calls with View callbacks for
 * uploads, qualification data, an add confirmation, a list and exit.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.MyQualificationBean
import com.dorrezo.project.cooperative.system.bean.mine.QualificationAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.io.File

interface MyQualificationContract {
    interface View : BaseView {
        /**
         * Both this and showQualifications accept a single AddFileBean, not the list that the
         * meeting and feedback uploads use.
         */
        fun showAddFile(addFileBean: AddFileBean)
        fun showQualifications(addFileBean: AddFileBean)
        fun addQualificationSuccess()
        fun showQualificationList(template: List<MyQualificationBean>)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun addQualificationFile(file: File, type: String)
        abstract fun getQualifications()
        abstract fun addQualification(addRequest: QualificationAddRequest)
        /**
         * Query values arrive as a read-only Map with Any values.
         */
        abstract fun getQualificationList(map: Map<String, Any>)
    }
}
