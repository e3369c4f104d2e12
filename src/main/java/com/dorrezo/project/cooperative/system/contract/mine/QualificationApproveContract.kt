package com.dorrezo.project.cooperative.system.contract.mine

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.mine.QualificationListBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

import java.util.Map

interface QualificationApproveContract {
    interface View : BaseView {
        fun showList(lis: QualificationListBean)
        fun showExit()
    }

    abstract class Presenter :BindingPresenter<View>(){
        /**
         * The explicit java.util.Map import makes this parameter java.util.Map, not Kotlin's
         * read-only Map.
         */
        abstract fun getList(map: Map<String, Any>)
    }
}
