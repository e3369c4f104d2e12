/*
 * Declares the person archive detail contract. Besides loading a record by id, the Presenter
 * uploads two kinds of File, each with its own AddFileBean callback on the View. It also submits
 * an AddPersonFileRequest and supports an audit flow: reading an audit state by an Int id, listing
 * ProjectUserBean entries by a process id string, and sending an AuditPersonArchRequest.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.AddPersonFileRequest
import com.dorrezo.project.cooperative.system.bean.AuditPersonArchRequest
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.PersonArchivesInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.io.File

interface PersonArchivesInfoContract {
    interface View : BaseView {

        fun showExit()

        fun showList(bean: PersonArchivesInfoBean)

        fun showAddFileSuccess(bean: List<AddFileBean>)

        fun showAddTasteFileSuccess(bean: List<AddFileBean>)

        fun showAddSuccess()

        /**
         * The audit state arrives as a plain Int with no named values in this contract.
         */
        fun showAuditState(state: Int)

        fun showAuditPopup(bean: List<ProjectUserBean.DataBean>)

        fun showAuditSuccess()

    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getPersonInfo(id: String)

        abstract fun addFile(file: File)

        abstract fun addTasteFile(file: File)

        abstract fun addArchives(options: AddPersonFileRequest)

        /**
         * Takes an Int id, whereas getPersonInfo in this same Presenter takes a String id.
         */
        abstract fun getPersonAuditState(id:Int)

        abstract fun getAuditList(procId:String)

        abstract fun auditPerson(options: AuditPersonArchRequest)

    }
}
