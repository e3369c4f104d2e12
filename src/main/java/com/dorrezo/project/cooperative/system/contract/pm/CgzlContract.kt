package com.dorrezo.project.cooperative.system.contract.pm

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.pm.CgzlBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

/**
 * 项目模块-采购资料-接口类
 */
interface CgzlContract {

    /**
     * showData receives a read-only list, which may be null. The type string travels with it,
     * so one view can serve several categories.
     */
    interface CgzlView : BaseView {

        fun showData(list: List<CgzlBean>?, type: String)
    }

    abstract class CgzlItemPresenter : PresenterExt<CgzlView>() {

        abstract fun getData(type: String, projectId: String)
    }
}
