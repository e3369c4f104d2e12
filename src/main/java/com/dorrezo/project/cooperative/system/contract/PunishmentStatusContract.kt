/*
 * Declares a detail and audit screen whose View does not extend BaseView, so SimpleObserver's cast
 * finds no BaseView and shows no indicator. The view supplies its own showToast, and auditAbsence
 * returns the raw HttpResult of a String-to-Boolean map.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail

interface PunishmentStatusContract {

    interface View {
        fun setData(item: AbsenceDetail?)

        fun showToast(msg: String)

        fun auditAbsence(result: HttpResult<Map<String, Boolean>>)
    }

    abstract class Presenter : PresenterExt<View>() {
        abstract fun absenceDetail(id: String)
        abstract fun auditAbsence(id: String, value: String)
    }


}
