/*
 * Declares the personnel view and presenter pair. The presenter pages through participants with
 * mtpPage and invites a chosen participant list with invite. The view accepts a participant list
 * and an InviteModel.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.Context

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.Participant

interface PersonnelContract {
    interface View: BaseView {
        /**
         * Both callbacks take nullable values, so implementations must handle null.
         */
        fun setMtpPage(list: List<Participant>?)
        fun inviteResult(inviteModel: InviteModel?)
    }
    abstract class Presenter: BindingPresenter<View>() {
        abstract fun mtpPage(page: Int,context: Context)
        abstract fun invite(list: List<Participant>, context: Context)
    }
}
