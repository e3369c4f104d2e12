/*
 * Groups three independent view and presenter pairs; each presenter is typed to its own view
 * through PresenterExt, and each view extends BaseView and receives nullable results.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEngineeringLogBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMeetingBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectReceiptBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

/**
 * 项目模块-协作接口类
 */
interface ProjectCooperationContract {

    interface RizhiView : BaseView {

        fun showData(list: List<ProjectEngineeringLogBean>?)

        fun showFillTypesDialog(list: List<LogsFillTypeBean>?)
    }

    abstract class RizhiPresenter : PresenterExt<RizhiView>() {

        abstract fun getData(projectId: String)

        /**
         * Because showPopup has a default but comes before context, a call that leaves it out must
         * name the argument, as in getLogsFillType(context = ctx).
         */
        abstract fun getLogsFillType(showPopup: Boolean = false, context: Context?)

    }

    interface GongwenView : BaseView {

        /**
         * The type string comes back next to the list, matching the type argument that
         * GongwenPresenter.getData takes first.
         */
        fun showData(list: List<ProjectReceiptBean>?, type: String)
    }

    abstract class GongwenPresenter : PresenterExt<GongwenView>() {

        abstract fun getData(type: String, projectId: String)
    }

    interface HuiyiView : BaseView {

        fun showData(data: ProjectMeetingBean?)
    }

    abstract class HuiyiPresenter : PresenterExt<HuiyiView>() {

        abstract fun getData(projectId: String)
    }
}
