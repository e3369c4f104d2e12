/*
 * Declares the view, presenter and model for creating or editing a site dynamic with attached
 * files. The presenter sits between View and Model: it loads an existing entry, submits add or
 * update requests and uploads files. The model reports back through BaseModelCallBack, and the
 * view receives results through its show methods.
 */
package com.dorrezo.project.cooperative.system.contract.siteDynamics

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsAddRequest
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import okhttp3.MultipartBody
import java.io.File

interface SiteDynamicsAddContract {
    interface View :BaseView{
        fun showSiteDynamicsIfo(template: LookDynamicsBean)
        fun showFileSuccess(bean: List<AddFileBean>)
        fun showCoverSuccess(bean: List<AddFileBean>)
        fun showAddSuccess()
        fun showExit()
    }

    abstract class Presenter: BindingPresenter<View>() {
        abstract fun getSiteDynamics(id: String)
        abstract fun addSiteDynamics(siteDynamicsAddRequest: SiteDynamicsAddRequest)
        abstract fun updateSiteDynamics(siteDynamicsAddRequest: SiteDynamicsAddRequest)
        /**
         * Takes a plain File, while Model.uploadFile takes a MultipartBody.Part, so an
         * implementation must build the multipart part before calling the model.
         */
        abstract fun uploadFile(part: File, type: String, isCover: Boolean)
    }

    interface Model {
        fun getSiteDynamics(callback: BaseModelCallBack<LookDynamicsBean>, id: String)
        fun addSiteDynamics(callBack: BaseModelCallBack<Any>, siteDynamicsAddRequest: SiteDynamicsAddRequest)
        fun uploadFile(part: MultipartBody.Part, type: String, callBack: BaseModelCallBack<UploadFileEntity>)
    }
}
