/*
 * Submits a debit audit action with caller-supplied fields and returns the server's
 * ChangeResultBean through a callback. It holds no state: each call builds a fresh MySubscriber
 * with the caller's Context and passes the params map to HttpMethod unchanged. Failures reach
 * onFailure as the message alone.
 */
package com.dorrezo.project.cooperative.system.model.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class DebitAuditModel implements DebitAuditContract.Model {

    @Override
    public void doDebitAudit(Map<String, Object> params, final BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // The reply type matches the one used for adding and reading cooperation messages, so
        // callers can handle these results the same way.
        HttpMethod.getInstance().doDebitAudit(new MySubscriber<HttpResult<ChangeResultBean>>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        },context),params);
    }

}
