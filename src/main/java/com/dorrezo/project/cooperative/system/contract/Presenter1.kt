/*
 * Adds HttpResult handling on top of Presenter0: Observer unwraps each result, sending its data to
 * onSuccess or its msg to a toast, and subscribe1 wires an optional loading dialog and success
 * lambda into that Observer.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable

/**
 * Desc: 用于对与后台交互时，网络请求及返回结果的对应处理
 */
abstract class Presenter1<V : BaseView> : Presenter0<V>() {
    abstract inner class Observer<T> : SimpleObserver<HttpResult<T>>() {
        open fun onSuccess(result: T) {}

        override fun onError(e: Throwable) {
            view.hideLoading()
            ToastUtil.showHttpError(e, MyApplication.getInstance())
            e.printStackTrace()
        }

        override fun onComplete() {
            view.hideLoading()
        }

        override fun onNext(t: HttpResult<T>) {
            // A successful result whose data is null reaches no onSuccess at all.
            if (t.isSuccess()) {
                t.data?.let {
                    onSuccess(it)
                }
            } else {
                view.onShowToast(t.msg)
            }
        }
    }

    fun <T> Observable<HttpResult<T>>.subscribe1(loading: Boolean = false, success: ((T) -> Unit)? = null) {
        toSubscribe(this, object : Observer<T>() {
            override fun onStart() {
                // onStart runs as the subscription begins, so the dialog shows before the request
                // and is hidden by onComplete or onError.
                if (loading) {
                    view.showLoading()
                }
            }

            override fun onSuccess(result: T) {
                // Exceptions thrown by the success lambda are only printed, so they do not escape
                // onNext.
                try {
                    success?.invoke(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
