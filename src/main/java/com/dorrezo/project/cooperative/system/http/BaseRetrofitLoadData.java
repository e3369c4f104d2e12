/*
 * Runs one HTTP request as an RxJava Observable inside the _BaseRequestData lifecycle. A subclass
 * supplies the Observable through getHttpParams. __requestProtocol then signals start, runs the
 * request on the io scheduler and delivers each result to _onComplete on the main thread. A
 * failure goes to _onError, with text from parseErrorMessage. Every observer is kept in one
 * CompositeDisposable, which _cancelLoadData clears to stop pending requests.
 */
package com.dorrezo.project.cooperative.system.http;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network._BaseRequestData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseRetrofitLoadData<Id, Result> extends _BaseRequestData<Id, Result> {

    /**
     * Holds each observer subscribed by __requestProtocol; clear() disposes them but leaves the
     * container usable for later requests.
     */
    private CompositeDisposable mCompositeSubscription;

    public BaseRetrofitLoadData(Id id) {
        super(id);
        mCompositeSubscription = new CompositeDisposable();
    }

    public BaseRetrofitLoadData(Id id, Activity activity) {
        super(id, activity);
        mCompositeSubscription = new CompositeDisposable();
    }

    public BaseRetrofitLoadData(Id id, Fragment fragment) {
        super(id, fragment);
        mCompositeSubscription = new CompositeDisposable();
    }

    @Override
    public void _cancelLoadData() {
        super._cancelLoadData();
        // clear() rather than dispose(), so the same instance can accept subscribers after a
        // cancel.
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed())
            mCompositeSubscription.clear();
    }

    @Override
    protected void __onStart(Id id, HttpRequest httpRequest) {

    }

    @Override
    protected void __requestProtocol(final Id id, Object[] objects) {

        Observable<IHttpResult<Result>> httpParams;
        try {
            httpParams = getHttpParams(id, objects);
        } catch (Exception e) {
            // Any failure while building the request becomes an IllegalArgumentException carrying
            // only the message, thrown before _onStart, so no start callback fires.
            throw new IllegalArgumentException(e.getMessage());
        }

        // Checked before _onStart so a null Observable never leaves the request marked as started.
        Objects.requireNonNull(httpParams, "LoadData 里面 getHttpParams() 得到的是 null");
        _onStart();

        DisposableObserver<IHttpResult<Result>> subscriber = new DisposableObserver<IHttpResult<Result>>() {
            @Override
            public void onNext(IHttpResult<Result> data) {
                // Every emitted item is delivered; an Observable emitting several items reports
                // each one as a completion.
                _onComplete(data);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors are reduced to a single user-facing string before reaching the base
                // class.
                _onError(parseErrorMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and callbacks run on the Android main thread, so
        // _onComplete and _onError may touch views.
        httpParams.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Added after subscribe so that _cancelLoadData can dispose this observer while it is
        // still pending.
        mCompositeSubscription.add(subscriber);
    }

    protected String parseErrorMessage(Throwable throwable) {
        String message = null;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            Response response = httpException.response();
            if (response != null) {
                int code = response.code();

                // A 401 returns fixed text without reading the error body.
                if (code == 401) {
                    // 未登录
                    return "未登录";
                }

                ResponseBody errorBody = response.errorBody();
                try {
                    // For a body {"msg":"x"} the result is "x". A non-JSON body leaves its raw
                    // text in message. A null errorBody throws here, is caught, and leaves message
                    // null.
                    message = errorBody.string();
                    JSONObject jsonObject = new JSONObject(message);
                    message = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (throwable instanceof ConnectException) {
            message = "服务器无响应,请稍后重试";
        } else if (throwable instanceof UnknownHostException) {
            message = "无法连接服务器，请检查网络";
        } else if (throwable instanceof SocketException) {
            message = "网络错误，请检查网络";
        } else if (throwable instanceof SocketTimeoutException) {
            message = "请求超时";
        }


        // Covers unlisted exception types, an HttpException without a response, and an empty or
        // unreadable body.
        if (TextUtils.isEmpty(message))
            message = "服务繁忙,请稍后重试";

        return message;
    }


    /**
     * Must return a non-null Observable; whatever it throws is rethrown as
     * IllegalArgumentException.
     */
    protected abstract Observable<IHttpResult<Result>> getHttpParams(Id id, Object[] objects) throws Exception;

    @Override
    protected void __onComplete(Id id, HttpRequest httpRequest, IHttpResult<Result> iHttpResult) {

    }

    @Override
    protected void __onError(Id id, HttpRequest httpRequest, IHttpResult<Result> iHttpResult, boolean b, String s) {

    }
}
