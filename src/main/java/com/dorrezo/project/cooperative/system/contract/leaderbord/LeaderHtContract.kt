/*
 * Declares a minimal contract in which getHtInfo takes no arguments and pairs with showHtInfo,
 * which takes a non-null HtInfoBean.
 */
package com.dorrezo.project.cooperative.system.contract.leaderbord

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.leaderbord.HtInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface LeaderHtContract {
    interface View : BaseView {
        fun showExit()
        fun showHtInfo(bean: HtInfoBean)
    }
    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getHtInfo()
    }
}
