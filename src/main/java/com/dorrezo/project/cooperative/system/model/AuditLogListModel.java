/*
 * Fetches audit history lists through HttpMethod, one method for each request, and relays each
 * list to a BaseModelCallBack. Both methods share one wrapping: a MySubscriber built with the
 * caller's Context carries a listener that passes the list to onSuccess, or only the error message
 * to onFailure.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.AuditBean;
import com.dorrezo.project.cooperative.system.contract.AuditLogListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;
import java.util.Map;

public class AuditLogListModel implements AuditLogListContract.Model {

    @Override
    public void getAuditLogList(Map<String, Object> paramsMap, BaseModelCallBack<List<AuditBean>> callBack, Context context) {
        // History comes from getAuditHistory and reaches onSuccess as received, with no filtering
        // or sorting.
        HttpMethod.getInstance().getAuditHistory(new MySubscriber<>(new SubscriberOnNextListener<List<AuditBean>>() {
            @Override
            public void onNext(List<AuditBean> o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void getChangeAuditLogList(Map<String, Object> paramsMap, BaseModelCallBack<List<AuditBean>> callBack, Context context) {
        // Same list type as above, but taken from the change-audit log request.
        HttpMethod.getInstance().getChangeAuditLog(new MySubscriber<>(new SubscriberOnNextListener<List<AuditBean>>() {
            @Override
            public void onNext(List<AuditBean> o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
