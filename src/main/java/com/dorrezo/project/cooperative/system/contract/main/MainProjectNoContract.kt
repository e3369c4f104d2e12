/*
 * Declares a home-screen View and Presenter pair extending BindingPresenter typed to this View.
 * Unlike MainProjectContract, its Presenter takes an id only in operateProject and getTargetId. It
 * splits the board data into getBordS and getBordE, with showBord and showBordE. It also adds
 * recentOperateProject with showRecentOperateProject.
 */
package com.dorrezo.project.cooperative.system.contract.main

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MainProjectNoContract {
    interface View : BaseView {
        fun showTitleData(bean: IndexTitleInfoBean?)
        fun showTQ(bean: WeatherResultBean)
        fun showExit()
        fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?)
        /**
         * Receives a MyProjectBean, the same type as showProjectList, so implementations cannot
         * rely on the type to tell recent projects from the full list.
         */
        fun showRecentOperateProject(myProjectBean: MyProjectBean)
        fun showMainFunc(list: List<MainFuncBean>)
        fun showMsgBean(bean: HomeMessageBean)
        fun showBord(bordList: List<Bean>)
        fun showBordE(bordList: List<Bean>)
        fun showProjectList(myProjectBean : MyProjectBean)
        /**
         * The list may be null here, and showTitleData and showLastProject also accept null.
         */
        fun showClickMax(list: List<ClickMaxBean>?)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getTitleData()
        abstract fun getTQ(city:String)
        abstract fun getClickMax()
        abstract fun lastOperateProject()
        abstract fun recentOperateProject()
        abstract fun getMainFunc()
        abstract fun getProjectList()
        abstract fun operateProject(id: String)
        abstract fun getTargetId(id: String)
        abstract fun getMsgNum()
        abstract fun getBordS()
        abstract fun getBordE()
    }

}
