/*
 * Base presenter that holds its view both directly in mView and through a weak reference. attach
 * sets both, dettach clears both, and isViewAttached checks the weak one. While attached, mView
 * keeps a strong reference, so garbage collection does not clear the weak one; isViewAttached
 * becomes false only after dettach.
 */
package com.dorrezo.project.cooperative.system.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * @Description Presenter基类
 */
public abstract class BasePresenter<T> {

    public T mView;
    private WeakReference<T> weakReference;

    public void attach(T mView) {
        // Called again on each resume; every call replaces the weak reference.
        weakReference = new WeakReference<>(mView);

        MvpViewHandler mvpViewHandler = new MvpViewHandler();
        //创建View的动态代理（返回值未使用）
        Proxy.newProxyInstance(mView.getClass().getClassLoader(), mView.getClass().getInterfaces(), mvpViewHandler);
        this.mView = mView;
    }

    public void dettach() {
        if (isViewAttached()) {
            weakReference.clear();
            weakReference = null;
        }
        if (mView != null) {
            mView = null;
        }
    }

    public T getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return weakReference != null && weakReference.get() != null;
    }


    //View的代理类，View仍关联时将调用转发给它
    private class MvpViewHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (isViewAttached()) {
                // Calls reach the view only while it is attached; otherwise the proxied call
                // returns null.
                return method.invoke(weakReference.get(), args);
            }
            return null;
        }
    }

}
