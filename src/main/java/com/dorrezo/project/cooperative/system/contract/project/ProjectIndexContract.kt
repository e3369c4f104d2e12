/*
 * Declares the project dashboard contract. Unlike the pricing contracts, the Presenter extends
 * BindingPresenter and none of its methods take a Context. Each getProject… method has a show…
 * counterpart on the View that takes the matching bean, and most of those beans are nullable.
 * resetData sits beside View.clearData for wiping state, and getProjectList can ask the View to
 * show the list through its show flag.
 */
package com.dorrezo.project.cooperative.system.contract.project

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBidRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderItem
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectContractRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectDangerDataBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectOverviewBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectProgressBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectQualityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectSecurityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface ProjectIndexContract {
    interface View : BaseView {
        fun showExit()

        fun clearData()

        fun showProjectOverview(data: ProjectOverviewBean?)

        fun showProjectContract(data: ProjectContractRespBean?)

        fun showProjectBid(data: ProjectBidRespBean?)

        fun showProjectProgress(data: ProjectProgressBean?)

        fun showProjectQuality(data: ProjectQualityRespBean?)

        fun showProjectSecurity(data: ProjectSecurityRespBean?)

        fun showProjectSite(data: SiteDynamicsListBean?)

        /**
         * Receives the same type string that getProjectDanger takes, so a single callback can tell
         * which risk category the possibly null list belongs to.
         */
        fun showProjectDanger(
            type: String,
            list: List<ProjectDangerDataBean>?
        )

        /**
         * The show flag here corresponds to getProjectList's parameter, which defaults to false
         * when callers omit it. The MyProjectBean, unlike most dashboard beans, is non-null.
         */
        fun showProjectList(myProjectBean: MyProjectBean, show: Boolean)

        fun showProjectBuilder(list: List<ProjectBuilderItem>)
    }

    /**
     * The base here is BindingPresenter rather than PresenterExt, so these methods carry no
     * Context argument.
     */
    abstract class Presenter : BindingPresenter<View>() {

        abstract fun resetData()

        abstract fun getProjectBuilder()

        /**
         * 获取项目概览数据
         */
        abstract fun getProjectOverview()

        /**
         * 获取合同信息数据
         */
        abstract fun getProjectContract()

        /**
         * 获取项目招采数据
         */
        abstract fun getProjectBid()

        /**
         * 获取项目进度数据
         */
        abstract fun getProjectProgress()

        /**
         * 获取品质数据
         */
        abstract fun getProjectQuality()

        /**
         * 获取安全数据
         */
        abstract fun getProjectSecurity()

        /**
         * 获取现场动态数据
         */
        abstract fun getProjectSite()

        /**
         * 获取安全风险数据
         */
        abstract fun getProjectDanger(type: String)

        /**
         * 获取项目列表
         */
        abstract fun getProjectList(show: Boolean = false)

        abstract fun getTargetId(id: String)

        /**
         * Both this method and getTargetId take a raw id string and return Unit. No View callback
         * in this contract is named after either of them.
         */
        abstract fun operateProject(id: String)
    }
}
