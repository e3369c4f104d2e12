/*
 * Declares an extended form of MainProjectNoContract's View and Presenter, again built on
 * BindingPresenter typed to this View. It keeps the same fetches and adds getProjectTrends and
 * getFollowProject, with showProjectTrends, showFollowProject and switchProjectSuccess on the
 * View. showClickMax now takes a non-null list, while showTitleData, showLastProject and
 * showProjectTrends still accept null.
 */
package com.dorrezo.project.cooperative.system.contract.main

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.FollowProjectBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MainProjectNoContractV2 {
    interface View : BaseView {
        fun showTitleData(bean: IndexTitleInfoBean?)
        fun showTQ(bean: WeatherResultBean)
        fun showExit()
        fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?)
        fun showRecentOperateProject(myProjectBean: MyProjectBean)
        fun showMainFunc(list: List<MainFuncBean>)
        fun showMsgBean(bean: HomeMessageBean)
        fun showBord(bordList: List<Bean>)
        fun showBordE(bordList: List<Bean>)

        fun showClickMax(list: List<ClickMaxBean>)
        /**
         * Carries a showPopup flag with the same name as getProjectList's parameter.
         */
        fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean)
        fun showProjectTrends(bean: SiteDynamicsListBean?)
        /**
         * Has no parameters, and this View has no failure counterpart for it.
         */
        fun switchProjectSuccess()
        fun showFollowProject(projects: List<FollowProjectBean>)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getTitleData()
        abstract fun getTQ(city: String)
        abstract fun getClickMax()
        abstract fun lastOperateProject()
        abstract fun recentOperateProject()
        abstract fun getMainFunc()
        /**
         * Kotlin overrides cannot restate this default, so a call to getProjectList() with no
         * argument passes false in every subclass.
         */
        abstract fun getProjectList(showPopup: Boolean = false)
        /**
         * operateProject and getTargetId are the only Presenter calls here that take an id.
         */
        abstract fun operateProject(id: String)
        abstract fun getTargetId(id: String)
        abstract fun getMsgNum()
        abstract fun getBordS()
        abstract fun getBordE()
        abstract fun getProjectTrends()
        abstract fun getFollowProject()
    }

}
