/*
 * Declares the contract for adding a material record. The presenter loads material types, uploads
 * one file and submits a MaterialRequest. These pair with showType, showAddFileSuccess and
 * showAddSuccess on the view.
 */
package com.dorrezo.project.cooperative.system.contract.contingencymanagement

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface MaterialAddContract {
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getMaterialTYpe()
        /**
         * Unlike the drill and certification contracts, this addFile takes no type String.
         */
        abstract fun addFile(file: File)
        abstract fun addMaterial(materialRequest: MaterialRequest)
    }

    interface View : BaseView {
        fun showExit()
        fun showAddFileSuccess(bean: List<AddFileBean>)
        /**
         * The types arrive as a nullable list of DynamicsTypeBean, a bean from the siteDynamics
         * package.
         */
        fun showType(bean: List<DynamicsTypeBean>?)
        fun showAddSuccess()
    }
}
