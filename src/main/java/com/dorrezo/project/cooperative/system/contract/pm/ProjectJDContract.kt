/*
 * Holds three view and presenter pairs; each presenter's getData takes only a projectId, and each
 * view's showData gets one payload, non-null for both list views and nullable for XmjdBean.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMilePostBean
import com.dorrezo.project.cooperative.system.bean.pm.XmjdBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

/**
 * 项目模块-进度-接口类
 */
interface ProjectJDContract {

    interface SgjhwjView : BaseView {

        fun showData(list: List<ChangeFileBean>)
    }

    abstract class SgjhwjPresenter : PresenterExt<SgjhwjView>() {

        abstract fun getData(projectId: String)
    }

    interface XmjdView : BaseView {

        fun showData(data: XmjdBean?)
    }

    abstract class XmjdPresenter : PresenterExt<XmjdView>() {

        abstract fun getData(projectId: String)
    }

    interface XmlcbView : BaseView {

        /**
         * The list is typed MutableList, so code in the view can change it in place, and any other
         * holder of the same list sees those changes.
         */
        fun showData(list: MutableList<ProjectMilePostBean>)
    }

    abstract class XmlcbPresenter : PresenterExt<XmlcbView>() {

        abstract fun getData(projectId: String)
    }
}
