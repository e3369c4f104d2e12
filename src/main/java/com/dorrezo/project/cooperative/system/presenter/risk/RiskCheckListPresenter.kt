/*
 * Loads a paged list of risk control items for a project, filtered by type and control name, and
 * hands each page to the view. getData works out the page it wants into requestPage and writes it
 * to page only in the success callback, so a failed request leaves page unchanged. projectId
 * starts from the stored project id, and callers set type and controlName before a load. The
 * request goes through HttpMethod with a MySubscriber, whose listener receives either the result
 * or an error code and message.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import android.app.Activity
import android.content.Context
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectPageBean
import com.dorrezo.project.cooperative.system.contract.risk.RiskCheckListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class RiskCheckListPresenter : RiskCheckListContract.Presenter() {
    val pageSize = 10
    var page = 0
    /**
     * This is read from SPUtil once, when the presenter is created.
     */
    var projectId: String = SPUtil.getProjectId()
    var controlName: String? = null
    var type: IdName? = null
    override fun getData(context: Context, isRefresh: Boolean) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // Example: with page at 1, a load-more requests page 2 and a refresh requests page 0.
        val requestPage = if (isRefresh) 0 else page + 1
        // Only non-empty values are sent as query parameters
        val params = mapOf(
            "pageNum" to requestPage.toString(),
            "pageSize" to pageSize.toString(),
            "projectId" to projectId,
            "typeId" to type?.id,
            "controlName" to controlName
        ).filter { it.value?.isNotEmpty() == true }

        HttpMethod.getInstance().toSubscribe(
            service.pageRiskProject(params),
            MySubscriber(object : SubscriberOnNextListener<RiskProjectPageBean> {
                override fun onNext(t: RiskProjectPageBean?) {
                    page = requestPage
                    // A null result or null list counts as zero items, so no more pages are
                    // reported. A full page of 10 items means more may follow.
                    mView?.showData(t?.list, isRefresh, (t?.list?.size ?: 0) >= pageSize)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(code: String?, msg: String?) {
                    // page keeps its last loaded value, so the next load-more asks for the same
                    // page again.
                    mView?.onShowToast(msg)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context)
        )
    }


}
