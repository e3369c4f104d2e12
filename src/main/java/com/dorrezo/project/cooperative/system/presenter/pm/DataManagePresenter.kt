/*
 * Loads data-management records a page at a time for the current project and passes them to the
 * view. The project comes from SPUtil at construction, and the public date and directory fields
 * filter each request. getData keeps page matched to the list the view holds, reports the total
 * only on refresh, and opens and closes the loading dialog around the call.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.pm.DataManagePageBean
import com.dorrezo.project.cooperative.system.contract.pm.DataManageContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class DataManagePresenter : DataManageContract.Presenter() {

    /**
     * Zero-based index of the last page requested, and only getData changes it.
     */
    var page = 0
    val pageSize = 10
    var startTime: String? = null
    var endTime: String? = null
    var directoryId: String? = null
    var project: MyProjectBean.ListBeanX? = null

    init {
        project = MyProjectBean.ListBeanX().apply {
            projectName = SPUtil.getUserInfo().projectName
            id = SPUtil.getProjectId().toInt()
        }
    }

    override fun getData(context: Context?, isRefresh: Boolean) {
        // context must be an Activity, because a null or any other Context makes this cast throw.
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // Page 0 on refresh; otherwise the next page, so a second load-more after a refresh sends
        // pageNum 2.
        page = if (isRefresh) 0 else page + 1


        // The server takes the page index as pageNum and the directory filter as catalogue, so
        // directoryId goes out under that key.
        val maps = mapOf(
            "pageNum" to page.toString(),
            "pageSize" to pageSize.toString(),
            "catalogue" to directoryId,
            "projectId" to project?.id?.toString(),
            "startTime" to startTime,
            "endTime" to endTime
        )

        // Empty parameters are not sent
        @Suppress("UNCHECKED_CAST")
        val params = maps.filter { !TextUtils.isEmpty(it.value) } as Map<String, String>

        HttpMethod.getInstance().toSubscribe(service.pageDataManage(params),
            MySubscriber(object : SubscriberOnNextListener<DataManagePageBean?> {
                override fun onNext(t: DataManagePageBean?) {
                    // A full page of 10 tells the view more may follow, while a short or null list
                    // gives false.
                    mView?.showData(t?.list, isRefresh, (t?.list?.size ?: 0) >= pageSize)
                    if (isRefresh) {
                        mView?.showTotal(t?.total ?: 0)
                    }
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(errorCode: String?, message: String?) {
                    // Moves the failed load-more back one page so that retrying asks for the same
                    // page again.
                    if (!isRefresh) page--
                    mView?.onShowToast(message)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context))
    }
}
