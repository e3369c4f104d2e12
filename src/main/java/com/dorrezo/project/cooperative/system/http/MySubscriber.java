/*
 * Passes Rx results and failures to a SubscriberOnNextListener. onNext casts each item to
 * HttpResult. A result whose code is "200" or whose success flag is set has its data handed to
 * listener.onNext. A "401" code opens the exit dialog when a Context is present; other codes go to
 * listener.onError with their code and message. onError turns each exception type into a fixed
 * message with code "400". A 401 HTTP status is the exception: it shows the exit dialog instead.
 */
package com.dorrezo.project.cooperative.system.http;

import android.content.Context;
import android.util.Log;

import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 调用者自己对请求数据进行处理
 */
public class MySubscriber<T> extends DisposableObserver<T> {
    //结果回调
    private SubscriberOnNextListener mSubscriberOnNextListener;
    /**
     * Used only to show the exit dialog on 401; null when the one-argument constructor is used.
     */
    private Context context;

    public MySubscriber(SubscriberOnNextListener mSubscriberOnNextListener){
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    public MySubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context){
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }
    public MySubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean Flag){
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }


    /**
     * Runs when the observer is subscribed, before any item arrives.
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onComplete() {

        dismissProgressDialog();
    }


    /**
     * 对错误进行统一处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        try {
            // Every listener error from this method carries "400" as its first argument, whatever
            // the real failure was.
            if (e instanceof SocketTimeoutException) {
                mSubscriberOnNextListener.onError("400","请求超时");
            } else if (e instanceof ConnectException) {
                mSubscriberOnNextListener.onError("400","网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mSubscriberOnNextListener.onError("400","安全证书异常");
            } else if (e instanceof HttpException) {
                // A 401 status shows the exit dialog and does not call the listener. A 504, a 404
                // and any other status each report a fixed message.
                int errorCode = ((HttpException) e).code();
                if(errorCode==504){
                    mSubscriberOnNextListener.onError("400","服务器异常,暂时不可用!");
                }else if(errorCode==401){
                    ToastUtil.showExitDialog(context);
                }else if(errorCode==404){
                    mSubscriberOnNextListener.onError("400","请求的地址不存在");
                }else{
                    mSubscriberOnNextListener.onError("400","服务器异常,暂时不可用!");
                }
            }else if(e instanceof UnknownHostException){
                mSubscriberOnNextListener.onError("400","服务器异常,暂时不可用!");
            }else{
                mSubscriberOnNextListener.onError("400","服务器异常,暂时不可用!");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }finally {
            Log.e("MySubscriber","error:"+e.getLocalizedMessage());
            dismissProgressDialog();
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        // Every item must be an HttpResult, or this cast throws.
        HttpResult baseResult = (HttpResult) t;
        if (baseResult != null) {
            baseResult.getMsg();
        }
        if (mSubscriberOnNextListener != null) {
            // Either condition passes. For example, code "500" with success true still reaches
            // listener.onNext.
            if ("200".equals(baseResult.getCode()) || baseResult.getSuccess()) {
                try {
                    mSubscriberOnNextListener.onNext(baseResult.getData());
                }catch (NullPointerException e){
                    Log.e("MySubscriber","onNext error:"+e.getLocalizedMessage());
                    mSubscriberOnNextListener.onError("400","服务器异常,暂时不可用!");
                }
            }else if("401".equals(baseResult.getCode())){
                    // Without a Context the 401 falls through to listener.onError with code "401".
                    if(context!=null){
                        ToastUtil.showExitDialog(context);
                    }else{
                            mSubscriberOnNextListener.onError("" + baseResult.getCode(), baseResult.getMsg() != null ? baseResult.getMsg() : "");
                    }
            } else {

                // A null message is passed as "" so the listener always gets a non-null string.
                mSubscriberOnNextListener.onError("" + baseResult.getCode(), baseResult.getMsg() != null ? baseResult.getMsg() : "");
            }
        }
    }


    private void showProgressDialog() {
    }

    private void dismissProgressDialog() {
    }

}
