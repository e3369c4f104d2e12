/*
 * Base presenter that keeps every subscription it starts in one CompositeDisposable and clears
 * them on dettach. Requests run through HttpMethod's toSubscribe against the AppService from
 * service; subscribe0 is the extension form of toSubscribe.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.http.AppService
import com.dorrezo.project.cooperative.system.http.HttpMethod
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

open class Presenter0<V> : BasePresenter<V>() {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    protected val service: AppService
        get() = HttpMethod.getInstance().getAppService()

    protected fun <T> toSubscribe(observable: Observable<T>, observer: DisposableObserver<T>) {
        // The observer is added before subscribing, so dettach can dispose it even while the
        // request is still in flight.
        compositeDisposable.add(observer)
        HttpMethod.getInstance().toSubscribe(observable, observer)
    }

    override fun dettach() {
        super.dettach()
        // clear disposes the observers but keeps the composite usable, so later toSubscribe calls
        // still get tracked.
        compositeDisposable.clear()
    }

    fun <T> Observable<T>.subscribe0(observer: DisposableObserver<T>) {
        toSubscribe(this, observer)
    }

    abstract inner class SimpleObserver<T> : DisposableObserver<T>() {
        /**
         * V has no bound here, so the view is cast, and nothing happens when it is not a BaseView.
         */
        override fun onError(e: Throwable) {
            (view as? BaseView)?.hideLoading()
        }

        override fun onComplete() {
            (view as? BaseView)?.hideLoading()
        }
    }
}
