/*
 * Declares the contract for one meeting's detail screen. Each of the Presenter's four calls takes
 * a meeting id as a String. The View has a matching show method for info, people, signing and
 * cancelling, plus showError, which carries a message, and showExit.
 */
package com.dorrezo.project.cooperative.system.contract.meet

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.meet.MeetInfoBean
import com.dorrezo.project.cooperative.system.bean.meet.MeetPersonBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MeetInfoContract {
    interface View : BaseView {
        fun showMeetingInfo(meetInfoBean: MeetInfoBean)
        fun showMeetingPerson(bean: List<MeetPersonBean>)
        fun showSignMeeting()
        fun showCancelMeeting()
        fun showError(msg: String)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getMeetingInfo(id: String)
        abstract fun getMeetingPerson(id: String)
        abstract fun signMeeting(id: String, userrId: String)
        abstract fun cancelMeeting(id: String)
    }
}
