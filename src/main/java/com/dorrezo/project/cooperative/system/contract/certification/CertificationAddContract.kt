/*
 * Declares the contract for adding a certification record. The presenter uploads files, requests a
 * code for a phone number, submits a CertificationRequest, loads the current detail and deletes a
 * file. Each of these five requests pairs by name with one show callback on the view, and showExit
 * is the view's extra callback.
 */
package com.dorrezo.project.cooperative.system.contract.certification

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface CertificationAddContract {
    interface View : BaseView {
        fun showExit()
        /**
         * The callback takes a list of AddFileBean rather than a single bean.
         */
        fun showAddFileSuccess(bean: List<AddFileBean>)
        fun showVerifyCode(myReviewBean: MyReviewBean)
        fun showUpdateVerify()
        fun showVerifyDetail(bean: CertificationInfoBean.BaseInfoBean)
        fun showDeleteFileSuccess()
    }
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * type is a free-form String sent with the file, and this contract places no limit on its
         * values.
         */
        abstract fun addFile(file: File, type: String)
        abstract fun getCode(tel: String)
        abstract fun updateVerify(certificationRequest: CertificationRequest)
        abstract fun getVerifyDetail()
        /**
         * showDeleteFileSuccess carries no data, so the view must remember which id it asked to
         * remove.
         */
        abstract fun deleteFile(id:String)
    }
}
