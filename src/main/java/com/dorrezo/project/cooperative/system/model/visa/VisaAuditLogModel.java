/*
 * Requests an audit log as a VisaAuditListBean through HttpMethod.getVisaAuditLog, passing
 * commitMap as the parameters. A listener wrapped in a MySubscriber built with mContext forwards
 * the parsed result to callBack.onSuccess and an error message to callBack.onFailure.
 */
package com.dorrezo.project.cooperative.system.model.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditLogContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

/**
 * 签证流程
 */
public class VisaAuditLogModel implements VisaAuditLogContract.Model {
    @Override
    public void getVisaAuditLog(Map<String, Object> commitMap, BaseModelCallBack<VisaAuditListBean> callBack, Context mContext) {
        HttpMethod.getInstance().getVisaAuditLog(new MySubscriber<>(new SubscriberOnNextListener<VisaAuditListBean>() {
            @Override
            public void onNext(VisaAuditListBean visaAuditBeans) {
                // The bean goes to the caller unchanged, with no null check or filtering here.
                callBack.onSuccess(visaAuditBeans);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error Code is discarded; the caller sees only the message text.
                callBack.onFailure(Msg);
            }
        }, mContext), commitMap);
    }
}
