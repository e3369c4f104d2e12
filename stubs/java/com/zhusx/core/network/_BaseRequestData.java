// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.network;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zhusx.core.interfaces.IHttpResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loader for one kind of request (Id). It keeps the last parameters and the paging state; a
 * subclass sends the request in __requestProtocol and reports back through _onStart, _onComplete
 * and _onError, which reach the __on* hooks and the OnHttpLoadingListener. Pages count from 1.
 * With an Activity or Fragment given, results that arrive after it is gone are dropped.
 */
public abstract class _BaseRequestData<Id, Result> {
    public static final int FIRST_PAGE = 1;
    private static final Map<String, IHttpResult<?>> sCache = new HashMap<>();

    private final Id mId;
    private Activity mActivity;
    private Fragment mFragment;
    private OnHttpLoadingListener<Id, IHttpResult<Result>> mListener;
    private OnExtraLoadingListener<Result> mExtraListener;
    private Object[] mParams = new Object[0];
    private HttpRequest mRequest;
    private int mLoadedPage = FIRST_PAGE - 1;
    private boolean mLoading;
    private boolean mCanceled;
    private String mCacheKey;

    /** One-shot callback of _refreshDataWithExtra, called after a successful result. */
    public interface OnExtraLoadingListener<Result> {
        void onLoadComplete(IHttpResult<Result> result);
    }

    public _BaseRequestData(Id id) {
        mId = id;
    }

    public _BaseRequestData(Id id, Activity activity) {
        this(id);
        mActivity = activity;
    }

    public _BaseRequestData(Id id, Fragment fragment) {
        this(id);
        mFragment = fragment;
    }

    protected abstract void __requestProtocol(Id id, Object[] params);

    protected abstract void __onStart(Id id, HttpRequest request);

    protected abstract void __onComplete(Id id, HttpRequest request, IHttpResult<Result> result);

    protected abstract void __onError(Id id, HttpRequest request, IHttpResult<Result> result, boolean isAPIError, String error_message);

    public void _setOnLoadingListener(OnHttpLoadingListener<Id, IHttpResult<Result>> listener) {
        mListener = listener;
    }

    /** Stores the parameters used by the next _reLoadData without sending anything. */
    public void _setRequestParams(Object... params) {
        mParams = params == null ? new Object[0] : params;
    }

    /** Sends the first page with these parameters. */
    public void _refreshData(Object... params) {
        _setRequestParams(params);
        request(true, null, null);
    }

    /** Like _refreshData; extra is also called once with the result if it succeeds. */
    public void _refreshDataWithExtra(OnExtraLoadingListener<Result> extra, Object... params) {
        _setRequestParams(params);
        request(true, extra, null);
    }

    /** Gives the result kept from an earlier identical _requestCache call, or sends the request. */
    public void _requestCache(Object... params) {
        _setRequestParams(params);
        String key = mId + Arrays.deepToString(mParams);
        @SuppressWarnings("unchecked")
        IHttpResult<Result> cached = (IHttpResult<Result>) sCache.get(key);
        if (cached == null) {
            request(true, null, key);
            return;
        }
        mRequest = new HttpRequest(true, FIRST_PAGE);
        mLoadedPage = FIRST_PAGE;
        if (alive()) {
            __onComplete(mId, mRequest, cached);
            if (mListener != null) mListener.onLoadComplete(mId, mRequest, cached);
        }
    }

    /** Sends the last request again (same parameters, same kind). False while one is running. */
    public boolean _reLoadData() {
        return _reLoadData(mRequest == null || mRequest.isRefresh);
    }

    /** Sends the first page (true) or the next page (false) with the last parameters; false while loading. */
    public boolean _reLoadData(boolean isRefresh) {
        if (mLoading) return false;
        request(isRefresh, null, null);
        return true;
    }

    public boolean _isLoading() {
        return mLoading;
    }

    /** The page the running request asks for: 1 on refresh, last loaded page + 1 on load-more. */
    public int _getNextPage() {
        return mRequest != null ? mRequest.currentPage : FIRST_PAGE;
    }

    public void _cancelLoadData() {
        mCanceled = true;
        mLoading = false;
    }

    private void request(boolean isRefresh, OnExtraLoadingListener<Result> extra, String cacheKey) {
        mRequest = new HttpRequest(isRefresh, isRefresh ? FIRST_PAGE : mLoadedPage + 1);
        mExtraListener = extra;
        mCacheKey = cacheKey;
        mCanceled = false;
        __requestProtocol(mId, mParams);
    }

    private boolean alive() {
        if (mActivity != null && mActivity.isDestroyed()) return false;
        return mFragment == null || mFragment.getActivity() != null;
    }

    public void _onStart() {
        if (mRequest == null) mRequest = new HttpRequest(true, FIRST_PAGE);
        mLoading = true;
        if (!alive()) return;
        __onStart(mId, mRequest);
        if (mListener != null) mListener.onLoadStart(mId, mRequest);
    }

    public void _onComplete(IHttpResult<Result> result) {
        if (mCanceled) return;
        if (result == null || !result.isSuccess()) {
            deliverError(result, result != null, result == null ? "" : result.getMessage());
            return;
        }
        mLoading = false;
        if (mRequest == null) mRequest = new HttpRequest(true, FIRST_PAGE);
        mLoadedPage = mRequest.currentPage;
        if (mCacheKey != null) sCache.put(mCacheKey, result);
        OnExtraLoadingListener<Result> extra = mExtraListener;
        mExtraListener = null;
        if (!alive()) return;
        __onComplete(mId, mRequest, result);
        if (mListener != null) mListener.onLoadComplete(mId, mRequest, result);
        if (extra != null) extra.onLoadComplete(result);
    }

    public void _onError(String errorMessage) {
        if (mCanceled) return;
        deliverError(null, false, errorMessage);
    }

    private void deliverError(IHttpResult<Result> result, boolean isAPIError, String message) {
        mLoading = false;
        mExtraListener = null;
        if (mRequest == null) mRequest = new HttpRequest(true, FIRST_PAGE);
        if (!alive()) return;
        __onError(mId, mRequest, result, isAPIError, message);
        if (mListener != null) mListener.onLoadError(mId, mRequest, result, isAPIError, message);
    }
}
