/*
 * Model callback: failure message, typed success result, and a finish signal.
 */
package com.dorrezo.project.cooperative.system.base;

public interface BaseModelCallBack<T> {
    void onFailure(String error);

    void onSuccess(T t);

    void onFinish();

}
