/*
 * Loads a paged list of duty items for a project and checks whether the user may complete a given
 * item. getData keeps a page counter between calls. A refresh resets it to 0, and a load-more
 * advances it before the request and moves it back if the request fails, so the next load-more
 * asks for the same page again. status is sent as a filter only when it is non-empty. checkAuth
 * shows a loading dialog, asks the server about the item, and then either opens the check screen
 * or shows a members-only toast.
 */
package com.dorrezo.project.cooperative.system.presenter.risk

import android.app.Activity
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.bean.risk.DutyPageBean
import com.dorrezo.project.cooperative.system.contract.risk.DutyItemContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

class DutyItemPresenter : DutyItemContract.Presenter() {
    val pageSize = 10
    var page = 0
    /**
     * An empty status is dropped by the parameter filter, so the list is then not filtered by
     * status.
     */
    var status: String = ""

    override fun getData(projectId: String?, isRefresh: Boolean) {
        // Example: after pages 0 and 1 are loaded, page is 1, and a load-more sets it to 2 before
        // the request is sent.
        page = if (isRefresh) 0 else page + 1
        // Only non-empty values are sent as query parameters
        val params = mutableMapOf(
            "pageNum" to page.toString(),
            "pageSize" to pageSize.toString(),
            "status" to status,
            "projectId" to projectId
        ).filter { it.value?.isNotEmpty() == true }
        subscribe0(service.pageDutyProject(params), object : SimpleObserver<HttpResult<DutyPageBean?>>() {
            override fun onNext(listHttpResult: HttpResult<DutyPageBean?>) {
                if (listHttpResult.isSuccess) {
                    val datalist = listHttpResult.data?.list ?: emptyList()
                    // More pages are assumed when a full page arrives: 10 items means more may
                    // follow, and 9 or fewer means the end.
                    mView?.showData(datalist, isRefresh, datalist.size >= pageSize)
                } else {
                    // This undoes the advance made before the request, so a failed page 2 leaves
                    // page at 1.
                    if (!isRefresh) page--
                    view.onShowToast(listHttpResult.msg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The same rollback is applied on a network error, and a refresh keeps page at 0.
                if (!isRefresh) page--
            }
        })
    }

    override fun checkAuth(item: DutyItemBean, activity: Activity) {
        LoadingDialogUtil.showLoadingProgressDialog(activity)
        subscribe0(service.checkDutyAuth(mapOf("id" to item.id)), object : SimpleObserver<HttpResult<Boolean>>() {
            override fun onNext(t: HttpResult<Boolean>) {
                LoadingDialogUtil.cancelProgressDialog()
                // data may be null, and only an explicit true opens the check screen.
                if (t.data ==true){
                    mView?.gotoCheck(item)
                }
                else{
                    mView?.onShowToast("项目成员才能完善清单")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed check is treated as a denial and shows the same members-only message.
                mView?.onShowToast("项目成员才能完善清单")
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }

}
