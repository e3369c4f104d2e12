/*
 * Drives the log list screen: paged loading of logs with optional filters, lookup of fill types,
 * and the user's project list. The presenter keeps the paging position, list type, filter entity
 * and last fetched fill types as fields. setListType1 and setFilterEntity therefore take effect
 * only on the next getLogsList call. Results and errors go to mView.
 */
package com.dorrezo.project.cooperative.system.presenter.log

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.logs.LogFilterEntity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsPageBean
import com.dorrezo.project.cooperative.system.contract.log.LogManageContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver

class LogManagePresenter : BasePresenter<LogManageContract.View>(), LogManageContract.Presenter {
    val pageSize = 10
    /**
     * pageNo is zero-based and is changed only by getLogsList, by a reset or an advance before the
     * request and by a step back after a failed load-more.
     */
    var pageNo = 0
    /**
     * The default list type is "2", the one value for which a refresh also updates the badge.
     */
    var listType = "2"
    var entity: LogFilterEntity? = null
    /**
     * Holds the last list fetched by getLogsFillType, stored whether or not the dialog is shown.
     */
    var fillTypes: List<LogsFillTypeBean>? = null

    fun setListType1(type: String) {
        listType = type
    }

    fun setFilterEntity(entity: LogFilterEntity?) {
        this.entity = entity
    }

    override fun getLogsList(isRefresh: Boolean, context: Context?) {
        // A refresh starts again at page 0, and any other call asks for the next page: after pages
        // 0 and 1 are loaded, a load-more sends pageNum 2.
        pageNo = if (isRefresh) 0 else pageNo + 1
        // only non-empty parameters are sent
        val params = hashMapOf(
            "projectId" to LogManagerActivity.projectId,
            "pageNum" to pageNo.toString(),
            "pageSize" to pageSize.toString(),
            "listType" to listType,
            "fillTypeId" to entity?.fillTypeId,
            "logTypeId" to entity?.logTypeId,
            "startTime" to entity?.startTime,
            "endTime" to entity?.endTime
        ).filterValues {
            // With no filter entity set, the four filter keys drop out and only projectId,
            // pageNum, pageSize and listType remain, as long as each of them is non-empty.
            !it.isNullOrEmpty()
        }
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getLogsList(params),
            MySubscriber(object : SubscriberOnNextListener<LogsPageBean>{
                override fun onNext(t: LogsPageBean?) {
                    mView?.getLogsNext(isRefresh, t?.list)
                    if (isRefresh && listType == "2") {
                        mView?.showBadge(t?.approveNum?:0)
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    // Reverts the advance made by a failed load-more so a retry asks for the same
                    // page: pageNo goes from 1 to 2, the request fails, pageNo goes back to 1, and
                    // the next load-more sends 2 again.
                    if (!isRefresh) pageNo--
                    mView?.getLogsFailed(msg)
                }
            }, context)
        )
    }

    override fun getApproveBadge(context: Context?) {
    }

    override fun getLogsFillType(showPopup: Boolean, context: Context) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getLogsFillType(),
            MySubscriber(object : SubscriberOnNextListener<List<LogsFillTypeBean>> {
                override fun onNext(t: List<LogsFillTypeBean>?) {
                    fillTypes = t
                    if (showPopup) mView?.showFillTypesDialog(fillTypes)
                }

                override fun onError(code: String?, msg: String?) {
                    mView?.onShowToast(msg)
                }
            }, context)
        )
    }

    override fun getProjects(context: Context) {
        val params = mapOf("companyUserId" to SPUtil.getUserId())
        HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onError(e: Throwable) {
                // The loading dialog is closed in onError, onComplete and onNext, so it is closed
                // whichever callback arrives.
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, context)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                LoadingDialogUtil.cancelProgressDialog()
                // Success is judged by the code field inside the body. Any other code shows the
                // body's msg as a toast instead of the project dialog.
                if (resourceBeanHttpResult.code == 200) {
                    mView?.showProjectDialog(resourceBeanHttpResult.list)
                } else {
                    mView?.onShowToast(resourceBeanHttpResult.msg)
                }
            }
        }, params)
    }
}
