/*
 * Declares the contract for adding a meeting. The View accepts meeting types, upload results as a
 * list of AddFileBean, a success signal and an exit signal. The Presenter is bound to that View
 * through BindingPresenter, and its three abstract calls take no argument, a File and a
 * MeetingAddRequest.
 */
package com.dorrezo.project.cooperative.system.contract.meet

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.meet.MeetingAddRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.io.File

interface MeetAddContract {
    interface View : BaseView {
        fun showMeetType(dynamicsTypeBean: List<DynamicsTypeBean>)
        fun showAddFileSuccess(bean: List<AddFileBean>)
        fun showAddMeetingSuccess()
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getMeetingType()
        abstract fun addMeetingFile(file: File)
        abstract fun addMeeting(meetingAddRequest: MeetingAddRequest)
    }
}
