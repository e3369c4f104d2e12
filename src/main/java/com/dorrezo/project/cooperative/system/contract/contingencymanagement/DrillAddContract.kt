/*
 * Declares the contract for creating a drill. The presenter uploads files and submits a
 * DrillRequest. The view has separate upload callbacks for files and for videos, plus
 * showAddSuccess for the submission.
 */
package com.dorrezo.project.cooperative.system.contract.contingencymanagement

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface DrillAddContract {
    abstract class Presenter : BindingPresenter<View>() {
        /**
         * A single addFile serves both showAddFileSuccess and showAddVideoSuccess. Which callback
         * answers a given call is left to the implementation.
         */
        abstract fun addFile(file: File, type: String)
        abstract fun addDrill(materialRequest: DrillRequest)
    }

    interface View : BaseView {
        fun showExit()
        fun showAddFileSuccess(bean: List<AddFileBean>)
        fun showAddVideoSuccess(bean: List<AddFileBean>)
        fun showAddSuccess()
    }
}
