/*
 * Wraps two measurement audit requests: loading the audit list and submitting an audit decision.
 * Each method passes the caller's parameter map to the HttpMethod singleton, together with a
 * MySubscriber built from the given Context. It then relays the reply to a typed BaseModelCallBack
 * as a success value or an error message. The two calls share no state in this class, so they can
 * be issued in any order.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.MeasureAuditBean;
import com.dorrezo.project.cooperative.system.contract.MeasureAuditContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class MeasureAuditModel implements MeasureAuditContract.Model {
    @Override
    public void getAuditList(Map<String, Object> map, BaseModelCallBack<MeasureAuditBean> callBack , Context context) {
        HttpMethod.getInstance().getMeasureAuditList(new MySubscriber<>(new SubscriberOnNextListener<MeasureAuditBean>() {
            @Override
            public void onNext(MeasureAuditBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is discarded here and in doAudit, so only the message reaches the
                // callback.
                callBack.onFailure(Msg);
            }
        }, context), map);
    }

    @Override
    public void doAudit(Map<String, Object> map, BaseModelCallBack<String> callBack, Context context) {
        HttpMethod.getInstance().doMeasureAudit(new MySubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                // The String reply from the audit submission is passed on unchanged; this method
                // does not interpret it.
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), map);
    }
}
