/*
 * Declares an audit screen: the presenter looks up a record by proveId and id, fetches an absence
 * detail, and submits an audit with a status and an optional remark. The view receives a nullable
 * UpdateRecordItem, a nullable AbsenceDetail and a bare success signal.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem

interface ExamineContract {

    interface View : BaseView {

        fun setExamineDetails(data: UpdateRecordItem?)

        fun success()

        fun absenceDetail(details: AbsenceDetail?)
    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun findProveById(proveId: String?, id: String?)

        abstract fun auditAbsence(id: String?, status: String, remark: String?)
        abstract fun absenceDetail(id: String?)

    }


}
