/*
 * Declares the qualification approval list contract: the Presenter takes query values as a Map,
 * and the View accepts one QualificationListBean or an exit signal.
 */
package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.QualificationListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface QualificationApproveContract {
    interface View : BaseView {
        fun showList(lis: QualificationListBean)
        fun showExit()
    }

    abstract class Presenter :BindingPresenter<View>(){
        abstract fun getList(map: Map<String, Any>)
    }
}
