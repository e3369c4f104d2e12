/*
 * Submits an audit action through HttpMethod.doVisaAudit, with commitMap carrying the request
 * fields. A MySubscriber built with mContext wraps a listener that passes the returned
 * ChangeResultBean to callBack.onSuccess, or the error message to callBack.onFailure. The reply
 * type is the same ChangeResultBean that the change audit presenters receive.
 */
package com.dorrezo.project.cooperative.system.model.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

/**
 * 签证审批
 */
public class VisaAuditModel implements VisaAuditContract.Model {
    @Override
    public void doVisaAudit(Map<String, Object> commitMap, BaseModelCallBack<ChangeResultBean> callBack, Context mContext) {
        HttpMethod.getInstance().doVisaAudit(new MySubscriber<>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean changeResultBean) {
                callBack.onSuccess(changeResultBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Code is dropped, so only the message text tells callers why the submit failed.
                callBack.onFailure(Msg);
            }
        }, mContext), commitMap);
    }
}
