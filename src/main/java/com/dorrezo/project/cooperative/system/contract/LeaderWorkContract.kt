/*
 * Declares a dashboard whose view shows a project picker, work items, weather, main-function
 * entries and an exit prompt, and can be told to enter a project by Int id and name. Its presenter
 * extends PresenterExt directly, not BindingPresenter, so implementations subscribe through
 * toSubscribe or SimpleObserver without the subscribe1 and collect helpers.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.LeaderWorkBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean

interface LeaderWorkContract {


    interface View : BaseView {

        fun showProjectsPopup(list: List<MyProjectBean.ListBeanX>)
        fun enterProject(myId: Int, projectName: String)
        fun showLeaderWork(list: List<LeaderWorkBean>)
        fun showWeather(bean: WeatherResultBean)
        fun showMainFunc(list: List<MainFuncBean>)
        fun showExit()
    }

    abstract class Presenter : PresenterExt<View>() {

        /**
         * Takes a Context and an isShow flag; the view offers both showProjectsPopup and
         * enterProject as possible outcomes.
         */
        abstract fun getProjects(context: Context,isShow:Boolean)
        abstract fun getMyWork()
        abstract fun getWeather(city: String)
        abstract fun getMainFunc()
        abstract fun getLastProject()

    }


}
