/*
 * Declares the contract for the mine info screen: the Presenter takes a String id, and the View
 * accepts a non-null MineInfoBean or an exit signal.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.MineInfoBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface MimeContract {
    interface View : BaseView {
        fun showMineInfo(mineInfoBean: MineInfoBean)
        fun showExit()
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun getMineInfo(id: String)
    }
}
