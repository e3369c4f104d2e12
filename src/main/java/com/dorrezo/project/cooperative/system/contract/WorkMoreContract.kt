/*
 * Declares a function-management screen: the presenter loads all functions, the main functions and
 * the weather for a city, and adds a main function from an AddMainFuncDto. The view shows each
 * result, a confirmation after an add, and an exit prompt; the presenter can use
 * BindingPresenter's helpers.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.AddMainFuncDto
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean

interface WorkMoreContract {


    interface View : BaseView {

        fun showAllFunc(t: AllFuncBean)
        fun showMainFunc(t: List<MainFuncBean>)
        fun showAddSuccess()
        fun showWeather(bean: WeatherResultBean)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {

        abstract fun getAllFunc()
        abstract fun getMainFunc()
        /**
         * Completion is reported through showAddSuccess, which takes no data.
         */
        abstract fun addMainFunc(addMainFuncDto: AddMainFuncDto)
        abstract fun getWeather(city: String)

    }


}
