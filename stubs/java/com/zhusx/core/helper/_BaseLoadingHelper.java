// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.helper;

import android.view.View;
import android.view.ViewGroup;

import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.OnHttpLoadingListener;

/**
 * Loading listener that swaps a content view with a loading view while a request runs and with an
 * error view when it fails (same place in the parent, same layout params); success puts the
 * content back and calls __onComplete.
 */
public abstract class _BaseLoadingHelper<Id, T> implements OnHttpLoadingListener<Id, IHttpResult<T>> {
    private final View mContentView;
    private View mShown;
    private View mLoadingView;
    private View mErrorView;

    public _BaseLoadingHelper(View resView) {
        mContentView = resView;
        mShown = resView;
    }

    public void _setLoadingView(View view) {
        mLoadingView = view;
    }

    public void _setErrorView(View view) {
        mErrorView = view;
    }

    public abstract void __onComplete(HttpRequest request, IHttpResult<T> result);

    public void __onError(View errorView, HttpRequest request, IHttpResult<T> result, boolean isAPIError, String error_message) {
    }

    private void show(View view) {
        if (view == null || view == mShown || !(mShown.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) mShown.getParent();
        int index = parent.indexOfChild(mShown);
        ViewGroup.LayoutParams lp = mShown.getLayoutParams();
        parent.removeViewAt(index);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        parent.addView(view, index, lp);
        mShown = view;
    }

    @Override
    public void onLoadStart(Id id, HttpRequest request) {
        show(mLoadingView);
    }

    @Override
    public void onLoadComplete(Id id, HttpRequest request, IHttpResult<T> result) {
        show(mContentView);
        __onComplete(request, result);
    }

    @Override
    public void onLoadError(Id id, HttpRequest request, IHttpResult<T> result, boolean isAPIError, String error_message) {
        show(mErrorView != null ? mErrorView : mContentView);
        __onError(mErrorView, request, result, isAPIError, error_message);
    }
}
