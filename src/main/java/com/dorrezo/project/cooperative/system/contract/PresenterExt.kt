/*
 * Base presenter that tracks every subscription it starts and disposes them when the view
 * detaches. Requests go through toSubscribe, which registers the observer in compositeDisposable
 * and hands the stream to HttpMethod. SimpleObserver adds a default loading indicator and error
 * toast, and the subscribe0 forms are thin entry points to toSubscribe.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.http.AppService
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

open class PresenterExt<V> : BasePresenter<V>() {

    /**
     * Holds every observer passed to toSubscribe; it is cleared in dettach.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * loading defaults to true. The view is reached through a safe cast, so views that do not
     * extend BaseView get no indicator calls instead of a cast failure.
     */
    abstract inner class SimpleObserver<T>(val loading: Boolean = true) :
        DisposableObserver<T>() {

        override fun onStart() {
            super.onStart()
            if (loading) (view as? BaseView)?.showLoading()
        }

        override fun onError(e: Throwable) {
            if (loading) (view as? BaseView)?.hideLoading()
            // The toast uses the application instance rather than the view, so it appears even for
            // views without a Context.
            ToastUtil.showHttpError(e,MyApplication.getInstance())
            e.printStackTrace()
        }

        override fun onComplete() {
            if (loading) (view as? BaseView)?.hideLoading()
        }

    }


    protected fun <T> toSubscribe(observable: Observable<T>, observer: DisposableObserver<T>) {
        // The observer is added before the subscription starts, so it is tracked from its first
        // event.
        compositeDisposable.add(observer)
        HttpMethod.getInstance().toSubscribe(observable, observer)
    }

    override fun dettach() {
        super.dettach()
        // clear disposes every tracked observer but keeps the container usable, so the presenter
        // can start new requests after a later attach.
        compositeDisposable.clear()
    }

    /**
     * Read from the HttpMethod singleton on each access rather than cached.
     */
    protected val service: AppService
        get() {
            return HttpMethod.getInstance().appService
        }

    fun <T> Observable<T>.subscribe0(observer: DisposableObserver<T>) {
        toSubscribe(this, observer)
    }

    // Callers also write subscribe0(observable, observer); the JVM name keeps it apart from the
    // extension above, which compiles to the same signature.
    @JvmName("subscribe0Of")
    fun <T> subscribe0(observable: Observable<T>, observer: DisposableObserver<T>) {
        toSubscribe(observable, observer)
    }
}
