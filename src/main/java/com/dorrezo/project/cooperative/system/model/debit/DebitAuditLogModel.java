/*
 * Fetches debit audit log data as a DebitAuditListBean using caller-built parameters and reports
 * the result through a callback. The params go to HttpMethod unchanged, after a subscriber that
 * carries the caller's Context. onNext forwards the bean to onSuccess, and onError forwards only
 * the message.
 */
package com.dorrezo.project.cooperative.system.model.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditLogContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class DebitAuditLogModel implements DebitAuditLogContract.Model {

    @Override
    public void getDebitAuditLog(Map<String, Object> params, final BaseModelCallBack<DebitAuditListBean> callBack, Context context) {
        // A new listener and subscriber are built on every call, so repeated calls run as
        // independent requests with no shared state.
        HttpMethod.getInstance().getDebitAuditLog(new MySubscriber<HttpResult<DebitAuditListBean>>(new SubscriberOnNextListener<DebitAuditListBean>() {
            @Override
            public void onNext(DebitAuditListBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        },context),params);
    }
}
