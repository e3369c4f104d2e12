/*
 * Declares a screen that lists update records and shows an absence detail. Its View does not
 * extend BaseView, so SimpleObserver shows no loading indicator, and findUpdate accepts a null id
 * while absenceDetail does not.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem

interface UpdateRecordContract {

    interface View  {

        fun updateUi(list: List<UpdateRecordItem>)

        fun setDetails(data: AbsenceDetail?)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun findUpdate(id: String?)
        abstract fun absenceDetail(id: String)
    }


}
