/*
 * Loads check-evaluation records a page at a time for the current project and passes them to the
 * view. The init block fills project from SPUtil, the public filter fields shape the query, and
 * getData builds the request, keeps page in step with what the view shows, and opens and closes
 * the loading dialog around the call. A refresh starts again at page 0 and also reports the total.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.pm.CheckEvaluationPageBean
import com.dorrezo.project.cooperative.system.contract.pm.CheckEvaluationContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class CheckEvaluationPresenter : CheckEvaluationContract.Presenter() {

    /**
     * Zero-based index of the last page requested, and only getData changes it.
     */
    var page = 0
    val pageSize = 10
    var startTime: String? = null
    var endTime: String? = null
    var directoryId: String? = null
    var project: MyProjectBean.ListBeanX? = null

    /**
     * Builds the project from the stored user info so its id goes into every request.
     */
    init {
        project = MyProjectBean.ListBeanX().apply {
            projectName = SPUtil.getUserInfo().projectName
            id = SPUtil.getProjectId().toInt()
        }
    }

    override fun getData(context: Context?, isRefresh: Boolean) {
        // context must be an Activity, because a null or any other Context makes this cast throw.
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // A refresh resets to 0; otherwise the page moves forward, so after pages 0 and 1 have
        // loaded, a load-more sends pageNo 2.
        page = if (isRefresh) 0 else page + 1


        val maps = mapOf(
            "pageNo" to page.toString(),
            "pageSize" to pageSize.toString(),
            "directoryId" to directoryId,
            "projectId" to project?.id?.toString(),
            "startTime" to startTime,
            "endTime" to endTime
        )

        // Empty parameters are not sent
        @Suppress("UNCHECKED_CAST")
        val params = maps.filter { !TextUtils.isEmpty(it.value) } as Map<String, String>

        HttpMethod.getInstance().toSubscribe(service.pagerEvaluationData(params),
            MySubscriber(object : SubscriberOnNextListener<CheckEvaluationPageBean?> {
                override fun onNext(t: CheckEvaluationPageBean?) {
                    // The view is told more pages exist while a full page comes back: 10 items
                    // gives true, 7 gives false, and a null response counts as 0.
                    mView?.showData(t?.list, isRefresh, (t?.list?.size ?: 0) >= pageSize)
                    if (isRefresh) {
                        mView?.showTotal(t?.totalNo ?: 0)
                    }
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(errorCode: String?, message: String?) {
                    mView?.onShowToast(message)
                    // Moves page back so the next load-more asks for the same page again.
                    if (!isRefresh) page--
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context))
    }

}
