/*
 * Lets one view show several kinds of list: getData takes a type string, and showData gets a
 * non-null List<Any>, so each element's type must be checked before use.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.PresenterExt

/**
 * 项目模块-资料-接口类
 */
interface DataContract {

    interface DataItemView : BaseView {

        fun showData(list: List<Any>, type: String)
    }

    abstract class DataItemPresenter : PresenterExt<DataItemView>() {

        abstract fun getData(type: String, projectId: String)
    }
}
