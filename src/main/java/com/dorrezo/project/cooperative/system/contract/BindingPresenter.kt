/*
 * Adds two subscription helpers to PresenterExt for presenters whose views extend BaseView.
 * subscribe1 unwraps an HttpResult through the inner Observer and hands only non-null data to its
 * callback, while collect works on any ResultVerifier, routes failures to a toast or an exit
 * dialog, and reports stream errors to the view. Both register through toSubscribe, so dettach
 * disposes them, and both show the loading indicator only when their loading flag is true.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import android.util.Log
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

abstract class BindingPresenter<V : com.dorrezo.project.cooperative.system.base.BaseView> : PresenterExt<V>() {

    /**
     * The anonymous observer overrides onStart, onComplete and onError without calling super, so
     * the indicator follows this loading flag rather than SimpleObserver's default of true, and
     * errors here get no toast.
     */
    fun <T> Observable<HttpResult<T>>.subscribe1(loading: Boolean = false, success: ((t: T) -> Unit)? = null) {
        toSubscribe(this, object : Observer<T>() {

            override fun onStart() {
                if (loading) view.showLoading()
            }

            override fun onComplete() {
                if (loading) view.hideLoading()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                if (loading) view.hideLoading()
            }

            // Exceptions thrown by the caller's callback are printed and dropped, so one bad
            // handler does not end the stream.
            override fun onSuccess(result: T) {
                try {
                    success?.invoke(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * D is the payload type and T the wrapper; success gets the unwrapped result and callback gets
     * the whole wrapper.
     */
    protected fun <D, T : com.dorrezo.project.cooperative.system.model.ResultVerifier<D>> Observable<T>.collect(
        loading: Boolean = false, context: Context?=null, success: ((result: D) -> Unit)? = null,
        callback: ((result: T) -> Unit)? = null
    ) {
        toSubscribe(this, object : DisposableObserver<T>() {

            override fun onStart() {
                if (loading) view.showLoading()
            }

            override fun onNext(t: T) {
                try {
                    if (t.isSuccess()) {
                        // The cast is unchecked. success runs before callback, so if success
                        // throws, callback is skipped and the catch below sends the exception to
                        // onError.
                        success?.invoke(t.getResult() as D)
                        callback?.invoke(t)
                    } else {
                        //用户未登录时弹出退出登录对话框
                        if ("用户未登录" == t.getErrorMsg()) {
                            ToastUtil.showExitDialog(context)
                        } else {
                            view.onShowToast(t.getErrorMsg())

                        }
                    }
                } catch (e: Exception) {
                    // A failure while handling a successful item is reported the same way as a
                    // stream error.
                    onError(e)
                }
            }

            // Errors go three ways: the view's onError, a log line and a toast built from the
            // application instance, so they still appear if no Context was passed.
            override fun onError(e: Throwable) {
                view.onError(e)
                Log.e("qs", "collectonError")
                ToastUtil.showHttpError(e,MyApplication.getInstance())
                e.printStackTrace()
            }

            override fun onComplete() {
                if (loading) view.hideLoading()
            }

        })
    }

    /**
     * Base for subscribe1: it unwraps HttpResult and hides the loading indicator on completion or
     * error whatever the loading flag.
     */
    abstract inner class Observer<T> : SimpleObserver<HttpResult<T>>() {

        override fun onError(e: Throwable) {
            view.hideLoading()
            e.printStackTrace()
        }

        override fun onComplete() {
            view.hideLoading()
        }

        override fun onNext(t: HttpResult<T>) {
            if (t.isSuccess) {
                // A successful result whose data is null calls nothing, so a success callback
                // waiting on an empty body never fires.
                t.data?.let { onSuccess(it) }
            } else {
                Log.e("qs", "collectSimpleObserver")
                view.onShowToast(t.msg)
            }
        }

        /**
         * No-op by default; subclasses override it to receive the unwrapped data.
         */
        open fun onSuccess(result: T) {}
    }

}
