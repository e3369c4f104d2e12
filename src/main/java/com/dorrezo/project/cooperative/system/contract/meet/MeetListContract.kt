/*
 * Declares the meeting list contract. The Presenter takes query values in a mutable HashMap, and
 * showMeetList accepts a nullable MeetListBean, so implementations must handle null.
 */
package com.dorrezo.project.cooperative.system.contract.meet

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.meet.MeetListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.util.HashMap

interface MeetListContract {
    interface View : BaseView {
        fun showMeetList(bean: MeetListBean?)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getMeetingList(map: HashMap<String, Any>)
    }
}
