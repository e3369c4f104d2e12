/*
 * Loads the units participating in the stored project and shows them. The subscription lives in a
 * `CompositeDisposable` that `dettach` disposes before delegating to the base class. Every
 * observer callback closes the loading dialog, and the integer `code` picks between showing data,
 * exiting on 401, or toasting the message.
 */
package com.dorrezo.project.cooperative.system.presenter.disease

import com.dorrezo.project.cooperative.system.bean.JoinUnitBean
import com.dorrezo.project.cooperative.system.contract.disease.VirusMemberContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class VirusMemberPresenter: VirusMemberContract.Presenter() {
    /**
     * After `dispose()`, RxJava's `CompositeDisposable` disposes anything added later at once, so
     * calling `listJoinUnit` after `dettach` starts no live request.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Disposing first cancels the pending request before the base class tears down the view link.
     */
    override fun dettach() {
        compositeDisposable.dispose()
        super.dettach()
    }

    override fun listJoinUnit() {
        compositeDisposable.add(
            HttpMethod.getInstance().listProjectParticipate(
                object : DisposableObserver<JoinUnitBean>() {
                    // Errors only close the dialog and show nothing to the user.
                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onNext(resourceBeanHttpResult: JoinUnitBean) {
                        LoadingDialogUtil.cancelProgressDialog()
                        if (resourceBeanHttpResult.code == 200) {
                                // A 200 with null `data` updates nothing in the view.
                                if (resourceBeanHttpResult.data != null) {
                                    mView?.showUnitList(resourceBeanHttpResult.data)
                                }
                            } else if (resourceBeanHttpResult.code == 401) {
                                mView?.showExit()
                            } else {
                            // Codes other than 200 and 401 send the server `msg` to the view's
                            // toast.
                            mView?.onShowToast(resourceBeanHttpResult.msg)
                            }
                        }

                }, mapOf("projectId" to SPUtil.getProjectId())
            )
        )
    }
}
