/*
 * Maps the success, data and description fields onto IHttpResult.
 */
package com.dorrezo.project.cooperative.system.http;

import com.zhusx.core.interfaces.IHttpResult;

/**
 * 服务器返回数据
 */
public class HttpResult2<T> implements IHttpResult<T> {

    public T data;
    public boolean success;

    public String description;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return description;
    }

    @Override
    public String getCode() {
        // Always "200", even when success is false, so callers that check the code instead of
        // isSuccess see every result as successful.
        return "200";
    }
}
