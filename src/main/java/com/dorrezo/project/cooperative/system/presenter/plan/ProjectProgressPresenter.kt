/*
 * Backs a project progress screen: it loads audit-state filter options, pages through progress
 * records for the current project, fetches the user's project list and runs a project operation.
 * The filter fields and pageNo persist between calls, so the view sets auditState and dateType
 * before calling getListData. Results and failures go to mView, and a 401 result calls showExit.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.plan.FilterBean
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressPageBean
import com.dorrezo.project.cooperative.system.contract.plan.ProjectProgressContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class ProjectProgressPresenter : ProjectProgressContract.Presenter() {
    /**
     * Read once from SPUtil when the presenter is built; later changes to the stored id are not
     * seen unless this is reassigned.
     */
    var projectId: String = SPUtil.getProjectId()
    /**
     * Refresh resets this to 0 and each load-more adds 1, so a refresh followed by two load-mores
     * requests pages 0, 1 and 2.
     */
    private var pageNo = 0
    private val pageSize = 10
    /**
     * An empty value means no filter, because getListData drops empty entries from the request.
     */
    var auditState: String = ""
    var dateType: String = ""
    /**
     * Stays null until getAuditState succeeds.
     */
    var auditStateList: MutableList<FilterBean>? = null

    override fun getAuditState(context: Context) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.progressAuditState,
            MySubscriber(object : SubscriberOnNextListener<List<FilterBean>> {
                override fun onNext(t: List<FilterBean>?) {
                    if (t != null) {
                        auditStateList = t.toMutableList()
                        // The inserted entry at index 0 has an empty value, so choosing it clears
                        // the audit filter.
                        auditStateList?.add(0, FilterBean("全部", ""))
                    }
                }

                // Errors are ignored, and auditStateList keeps whatever it held before.
                override fun onError(code: String?, t: String?) {

                }
            }, context)
        )
    }


    override fun getListData(isRefresh: Boolean, context: Context) {
        if (isRefresh)
            pageNo = 0
        else
            pageNo++
        // Empty filter values are left out of the request
        val map = mapOf(
            "projectId" to projectId,
            "pageNum" to pageNo.toString(),
            "pageSize" to pageSize.toString(),
            "dateType" to dateType,
            "auditState" to auditState
        ).filterValues { it.isNotEmpty() }
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getProjectProgressPage(map),
            MySubscriber(object : SubscriberOnNextListener<ProjectProgressPageBean> {
                override fun onNext(t: ProjectProgressPageBean?) {
                    mView?.showListData(isRefresh, t?.list)
                }

                override fun onError(code: String?, t: String?) {
                    // Undoes the increment, so the next load-more asks for the same page again; a
                    // refresh has already reset to 0, so nothing is undone.
                    if (!isRefresh)
                        pageNo--
                    mView?.getFailed(t ?: "")
                }
            }, context)
        )
    }

    override fun getProjectList(showPopup: Boolean, context: Context) {
        val map = LinkedHashMap<String, String>()
        val userId = SPUtil.getUserId();
        map["companyUserId"] = userId;
        // The user id comes from SPUtil; code 200 shows the list, 401 calls showExit, and any
        // other code toasts the server message.
        subscribe0(service.myProjects(map), object : SimpleObserver<MyProjectBean>(false) {
            override fun onNext(bean: MyProjectBean) {
                if (bean.code == 200) {
                    mView?.showProjectList(bean, showPopup)
                } else if (401 == bean.code) {
                    //token过期重新登录
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), bean.msg.toString())
                }
            }

            // The progress dialog is dismissed both on completion and on error, each time after
            // the superclass handler.
            override fun onComplete() {
                super.onComplete()
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }

    override fun operateProject(id: String) {
        subscribe0(service.operateProject(id), object : SimpleObserver<HttpResult<Any>>(false) {
            override fun onNext(t: HttpResult<Any>) {
                // Only failures are handled: 401 calls showExit and other failures toast the
                // message, while success does nothing.
                if (!t.isSuccess)
                    if (t.is401)
                        mView?.showExit()
                    else
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }
        })
    }
}
