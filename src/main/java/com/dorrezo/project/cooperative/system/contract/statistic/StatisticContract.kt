/*
 * Declares the view and presenter for a statistics screen that downloads files, resolves target
 * ids, acts on a project and loads the project list. Calls that need an Android activity take a
 * FragmentActivity from the caller.
 */
package com.dorrezo.project.cooperative.system.contract.statistic

import androidx.fragment.app.FragmentActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface StatisticContract {
    interface View : BaseView {
        fun showResult(t: String, type: String? = null)
        fun showExit()
        fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean)
    }

    abstract class Presenter : BindingPresenter<View>() {
        abstract fun downFile(activity: FragmentActivity, url: String, fileName: String)
        abstract fun getFilePermissionAndDownload(activity: FragmentActivity, fileUrl: String, fileName: String)
        /**
         * Returns nothing directly; the id, or null, is delivered through the callback.
         */
        abstract fun getTargetId(id: String, callback: (String?) -> Unit)
        abstract fun operateProject(id: String)
        abstract fun getProjectList(showPopup: Boolean)
    }
}
