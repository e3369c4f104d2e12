/*
 * Declares a second home-screen View and Presenter pair with the same BindingPresenter shape as
 * MainProjectContract. Every View parameter is non-null, so a presenter must drop or replace null
 * responses before calling the View. It leaves out getNewestProgress, showProjectInfo2 and
 * showProjectNewest. It replaces showMsgBean with showMsgList and adds getProjectTrends with
 * showProjectTrends.
 */
package com.dorrezo.project.cooperative.system.contract.main

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MainProjectContractV2 {
    interface View : BaseView {
        fun showTitleData(bean: IndexTitleInfoBean)
        fun showTQ(bean: WeatherResultBean)
        fun showClickMax(list: List<ClickMaxBean>)
        fun showExit()
        fun showProjectInfo(info: IndexProjectInfoBean)
        fun showNotice(info: NoticeBean)
        /**
         * showDynamics and showProjectTrends both take SiteDynamicsListBean, so the bean type
         * alone does not tell which list is being shown.
         */
        fun showDynamics(bean: SiteDynamicsListBean)
        fun showLastProject(lastOperateProjectBean: LastOperateProjectBean)
        fun showProjectList(myProjectBean: MyProjectBean)
        fun showMainFunc(list: List<MainFuncBean>)
        /**
         * Takes a list of MsgBean, where MainProjectContract passes a single HomeMessageBean.
         * getMsgNum keeps its name in both contracts.
         */
        fun showMsgList(bean: List<MsgBean>)
        fun showBord(bordList: List<Bean>)
        fun showRYLZ(bordList: List<Bean>)
        fun contractManagement(bordList: List<Bean>)
        fun showProjectTrends(bean: SiteDynamicsListBean)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getTitleData()
        abstract fun getTQ(city:String)
        abstract fun getClickMax()
        abstract fun getProjectInfo(id: String)
        abstract fun getNotice(id : String)
        abstract fun loadingDynamics(id: String)
        abstract fun lastOperateProject()
        abstract fun getProjectList()
        abstract fun getMainFunc()
        abstract fun operateProject(id: String)
        abstract fun getInfomationId(id: String)
        abstract fun getMsgNum()
        abstract fun getBord(id: String)
        abstract fun getRYLZBord(id: String)
        /**
         * Takes no id, unlike loadingDynamics, which shares the SiteDynamicsListBean result type.
         */
        abstract fun getProjectTrends()
    }

}
