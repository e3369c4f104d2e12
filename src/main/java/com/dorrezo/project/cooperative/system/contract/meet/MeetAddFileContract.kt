/*
 * Declares the contract for attaching material to a meeting; its View receives upload results as a
 * list of AddFileBean, or an exit signal.
 */
package com.dorrezo.project.cooperative.system.contract.meet

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddFileRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.io.File

interface MeetAddFileContract {
    interface View : BaseView {
        fun showAddFileSuccess(bean: List<AddFileBean>)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun addMeetingFile(file: File)
        /**
         * Takes a whole MeetAddFileRequest, whereas addMeetingFile takes one raw File.
         */
        abstract fun updateMeetingMaterial(meetAddFileRequest: MeetAddFileRequest)
    }
}
