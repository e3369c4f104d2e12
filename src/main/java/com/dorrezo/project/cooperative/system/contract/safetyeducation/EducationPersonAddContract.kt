/*
 * Declares the contract for adding safety-education records. The Presenter extends
 * BindingPresenter and takes no Context. It loads the team list and the people in a team, uploads
 * a File, and offers three add/save calls over one EducationAddRequest plus a delete by id. The
 * View answers with list, upload, add, save and delete callbacks.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddPersonBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationAddRequest
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface EducationPersonAddContract {
    interface View : BaseView {

        fun showExit()

        fun showAddFileSuccess(list: List<AddFileBean>)

        fun showAddSuccess()

        fun showBzList(list: MutableList<EducationTeamBean>)

        fun showSaveSuccess()

        fun showDeleteSuccess()

        fun showPersonList(list: MutableList<EducationAddPersonBean>)


    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getBzList()

        /**
         * Takes a teamId, the kind of value that entries in the list passed to showBzList can
         * supply.
         */
        abstract fun getPersonAll(teamId: String)

        abstract fun addFile(file: File)

        abstract fun addSafetyEducation(bean: EducationAddRequest)

        abstract fun saveSafetyEducation(bean: EducationAddRequest)

        /**
         * Takes the same EducationAddRequest as addSafetyEducation and saveSafetyEducation. It is
         * a third, separately named entry point.
         */
        abstract fun saveAddSafetyEducation(bean: EducationAddRequest)

        abstract fun deletePersonEducation(id: String)
    }
}
