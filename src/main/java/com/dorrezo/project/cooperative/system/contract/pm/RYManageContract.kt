/*
 * Declares one view and presenter pair per screen; none of the views extend BaseView, so each
 * screen view declares onShowToast instead. Most requests take a projectId; others take a Context,
 * a type string or a caller-built parameter map.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectAbsenceBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectLeaveBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberTopBean
import com.dorrezo.project.cooperative.system.bean.pm.QqcfBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqItemBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqMxDataBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface RYManageContract {

    /**
     * View has no body and no callbacks; Presenter binds to it and exposes only init().
     */
    interface View

    abstract class Presenter : PresenterExt<View>() {

        abstract fun init()
    }


    interface RykqView {

        /**
         * Top data arrives as a non-null list, while the detail bean in showRykqMx may be null.
         */
        fun showRykqTopData(data: List<RykqItemBean>)

        fun showRykqMx(data: RykqMxDataBean?)

        fun showCompanyData(data: List<CompanyBean>)


        fun onShowToast(msg: String)
    }

    abstract class RykqPresenter : PresenterExt<RykqView>() {

        /**
         * context is nullable here and in XmryPresenter.getCompanyList, so implementations must
         * handle a call without a Context.
         */
        abstract fun getCompanyList(projectId: String, context: Context?)

        /**
         * The request parameters come as a map built by the caller. Values may be null or empty.
         */
        abstract fun getRykqTop(params: Map<String, String?>)

        /**
         * Takes a caller-built parameter map, like getRykqTop.
         */
        abstract fun getRykqMx(params: Map<String, String?>)

    }


    //项目人员
    interface XmryView {

        fun showCompanyData(data: List<CompanyBean>?)

        fun showData(data: ProjectMemberTopBean?)

        fun showMemberData(data: MutableList<ProjectMemberItemBean>?)

        fun onShowToast(msg: String)
    }

    abstract class XmryPresenter : PresenterExt<XmryView>() {

        abstract fun getCompanyList(projectId: String, context: Context?)

        abstract fun getData(projectId: String)

        /**
         * companyId is nullable, so the member list can be requested with no company set; what
         * null selects is left to the implementation.
         */
        abstract fun getMemberData(projectId: String, companyId: String?)
    }

    //请假管理
    interface QjglView {

        /**
         * The type string comes back next to a nullable list, as QjglPresenter.getData takes one
         * too; QqclView follows the same pattern.
         */
        fun showData(data: List<ProjectLeaveBean>?, type: String)

        fun onShowToast(msg: String)
    }

    abstract class QjglPresenter : PresenterExt<QjglView>() {

        abstract fun getData(projectId: String, type: String)
    }


    //缺勤处理
    interface QqclView {

        fun showData(data: List<ProjectAbsenceBean>?, type: String)

        fun onShowToast(msg: String)
    }

    abstract class QqclPresenter : PresenterExt<QqclView>() {

        abstract fun getData(projectId: String, type: String)
    }


    //缺勤处罚
    interface QqcfView {

        fun showData(data: List<QqcfBean>?)

        fun onShowToast(msg: String)
    }

    abstract class QqcfPresenter : PresenterExt<QqcfView>() {

        abstract fun getData(projectId: String)
    }
}
