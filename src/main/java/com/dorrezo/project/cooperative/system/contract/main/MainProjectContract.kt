/*
 * Declares the home-screen View and Presenter for this contract. The Presenter is an abstract
 * class extending BindingPresenter typed to this View, so subclasses implement the fetches on that
 * base. Every fetch returns Unit and many take an id string, so any result has to reach the screen
 * through the View. Several View callbacks accept nullable beans or lists, so a view
 * implementation must handle null.
 */
package com.dorrezo.project.cooperative.system.contract.main

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean2
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.ProjectNewestProgressBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MainProjectContract {
    /**
     * Parameters marked with ?, as in showTitleData, showClickMax and showProjectInfo, can be
     * null. showTQ, showProjectList, showMainFunc, showMsgBean and the three List<Bean> callbacks
     * take non-null values.
     */
    interface View : BaseView{
        fun showTitleData(bean: IndexTitleInfoBean?)
        fun showTQ(bean: WeatherResultBean)
        fun showClickMax(list: List<ClickMaxBean>?)
        fun showExit()
        fun showProjectInfo(info: IndexProjectInfoBean?)
        fun showProjectInfo2(data: IndexProjectInfoBean2?)
        fun showProjectNewest(data: ProjectNewestProgressBean?)
        fun showNotice(info: NoticeBean?)
        fun showDynamics(bean: SiteDynamicsListBean?)
        fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?)
        fun showProjectList(myProjectBean: MyProjectBean)
        fun showMainFunc(list: List<MainFuncBean>)
        fun showMsgBean(bean: HomeMessageBean)
        fun showBord(bordList: List<Bean>)
        fun showRYLZ(bordList: List<Bean>)
        /**
         * Unlike its neighbours this callback has no show prefix, but it takes the same List<Bean>
         * as showBord and showRYLZ.
         */
        fun contractManagement(bordList: List<Bean>)
    }

    /**
     * Because this is an abstract class rather than an interface, a concrete presenter extends it
     * and cannot extend any other class.
     */
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getTitleData()
        abstract fun getTQ(city:String)
        abstract fun getClickMax()
        abstract fun getProjectInfo(id: String)
        abstract fun getNotice(id : String)
        abstract fun loadingDynamics(id: String)
        /**
         * getNewestProgress, showProjectNewest and showProjectInfo2 exist only in this contract
         * and not in MainProjectContractV2.
         */
        abstract fun getNewestProgress(id: String)
        /**
         * lastOperateProject, getProjectList, getMainFunc, getMsgNum, getTitleData and getClickMax
         * take no id, unlike the project-scoped fetches.
         */
        abstract fun lastOperateProject()
        abstract fun getProjectList()
        abstract fun getMainFunc()
        abstract fun operateProject(id: String)
        abstract fun getInfomationId(id: String)
        abstract fun getMsgNum()
        abstract fun getBord(id: String)
        abstract fun getRYLZBord(id: String)
    }

}
