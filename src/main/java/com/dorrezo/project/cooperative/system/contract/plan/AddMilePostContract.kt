/*
 * Declares the contract for adding a mile post: every Presenter call also takes an Android
 * Context, and the View has success callbacks plus a failure message for the add.
 */
package com.dorrezo.project.cooperative.system.contract.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.plan.AddMilePostRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.io.File

interface AddMilePostContract {
    interface View : BaseView {
        fun addDocumentFileSuccess(bean: List<AddFileBean>)
        fun addImageFileSuccess(bean: List<AddFileBean>)
        fun addMilePostSuccess()

        fun addMilePostFailed(errorMsg: String)
        fun getMilePostStateSuccess()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun addDocumentFile(file: File, context: Context)
        abstract fun addImageFile(file: File, context: Context)
        /**
         * Takes a list of Files, but the View declares no callback of its own for it;
         * addImageFileSuccess already accepts a list of AddFileBean.
         */
        abstract fun addImageFiles(files: List<File>, context: Context)
        abstract fun addMilePost(request: AddMilePostRequest, context: Context)
        abstract fun getMilePostState(context: Context)
    }
}
