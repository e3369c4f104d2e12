/*
 * Reads the last virus report for a project, submits a new report, and lists the current user's
 * projects. All three subscriptions share one `CompositeDisposable`, which `dettach` disposes
 * before calling the base class, so no callback runs after teardown. The report calls judge
 * results by `HttpResult2.isSuccess`. The project list instead branches on an integer code: 200
 * shows the popup, 401 exits, and others toast.
 */
package com.dorrezo.project.cooperative.system.presenter.disease

import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.disease.VirusReportContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult2
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportData
import com.dorrezo.project.cooperative.system.model.disease.request.AddVirusReportRequest
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class VirusReportPresenter : VirusReportContract.Presenter() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * The request body nests the id as {"data": {"businessProjectId": projectId}}.
     */
    override fun getLastRecord(projectId: String) {
        compositeDisposable.add(
            HttpMethod.getInstance().lastVirusReport(
                object : DisposableObserver<HttpResult2<AddVirusReportData>>() {
                    override fun onNext(t: HttpResult2<AddVirusReportData>) {
                        // An unsuccessful result is silently ignored. The dialog closes only
                        // later, in `onComplete` or `onError`.
                        if (t.isSuccess) {
                            mView?.showLast(t.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                }, mapOf("data" to mapOf("businessProjectId" to projectId))
            )
        )
    }

    /**
     * The caller's request object is sent unchanged as the body.
     */
    override fun addReport(data: AddVirusReportRequest) {
        compositeDisposable.add(
            HttpMethod.getInstance().addVirusReport(
                object : DisposableObserver<HttpResult2<Any>>() {
                    override fun onNext(t: HttpResult2<Any>) {
                        // A result without success and a transport error both report the same
                        // fixed failure text, so the view cannot tell them apart.
                        if (t.isSuccess) {
                            mView?.addReportSuccess()
                        }else{
                            mView?.addReportFailed("提交失败")
                        }
                    }

                    // The dialog is closed before the failure is reported.
                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        mView?.addReportFailed("提交失败")
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                },data
            )
        )
    }

    /**
     * The project list is queried by the `companyUserId` read from `SPUtil` at call time.
     */
    override fun requestProjectData() {
        compositeDisposable.add(
            HttpMethod.getInstance().myProjects(
                object : DisposableObserver<MyProjectBean>() {
                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                        // The dialog is closed here in `onNext` and again in `onComplete`.
                        LoadingDialogUtil.cancelProgressDialog()
                        // The integer `code` picks the branch, for example 200 shows `list` and
                        // 401 exits.
                        when (resourceBeanHttpResult.code) {
                            200 -> {
                                mView?.showProjectPopup(resourceBeanHttpResult.list)
                            }

                            401 -> {
                                mView?.showExit()
                            }

                            else -> {
                                // The code and message are joined with no separator, so code 500
                                // with msg "x" toasts "500x".
                                mView?.onShowToast(resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg )
                            }
                        }
                    }

                }, mapOf("companyUserId" to SPUtil.getUserId())
            )
        )
    }

    /**
     * Disposing the shared container cancels whichever of the three requests are still pending.
     */
    override fun dettach() {
        compositeDisposable.dispose()
        super.dettach()
    }
}
