package com.dorrezo.project.cooperative.system.http;

import com.dorrezo.project.cooperative.system.model.ResultVerifier;
import com.zhusx.core.interfaces.IHttpResult;

/**
 * 服务器返回数据 {code, msg, success, data}: a call succeeded when code is "200" or success is set.
 */
public class HttpResult<T> implements IHttpResult<T>, ResultVerifier<T> {

    public String code;
    public String msg;
    public boolean success;
    private String tips;
    /** Optional note some list endpoints send beside data (e.g. the person-manager list). */
    public String remarks;
    public T data;

    @Override
    public boolean isSuccess() {
        return success || "200".equals(code);
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean is401() {
        return "401".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public T getResult() {
        return data;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
