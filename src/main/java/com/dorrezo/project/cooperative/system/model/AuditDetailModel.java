/*
 * Sends the audit-detail screen's four requests to the shared HttpMethod singleton and turns each
 * reply into a BaseModelCallBack call. Each method wraps an anonymous SubscriberOnNextListener in
 * a MySubscriber built with the caller's Context, then passes it to HttpMethod together with the
 * request map. A reply goes to onSuccess exactly as received; on error the code is dropped and
 * only the message reaches onFailure. The class holds no fields, so its methods share no state and
 * need no particular call order.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.AuditDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class AuditDetailModel implements AuditDetailContract.Model {

    @Override
    public void getChangeAuditList(Map<String, Object> paramsMap, BaseModelCallBack<ChangeAuditListBean> callBack , Context context) {
        // paramsMap is passed through as given; no key is checked or added here.
        HttpMethod.getInstance().getChangeAuditList(new MySubscriber<>(new SubscriberOnNextListener<ChangeAuditListBean>() {
            @Override
            public void onNext(ChangeAuditListBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only Msg is forwarded, so callers cannot tell failures apart by their code.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void doAudit(Map<String, Object> paramsMap, BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // Same wrapping as the list request, but the reply is a ChangeResultBean for the submitted
        // audit.
        HttpMethod.getInstance().doAudit(new MySubscriber<>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void getAuditFlow(Map<String, Object> paramsMap, BaseModelCallBack<AuditFlowListBean> callBack , Context context) {
        // Uses the V2 flow request on HttpMethod and hands its AuditFlowListBean straight to the
        // callback.
        HttpMethod.getInstance().getAuditFlowV2(new MySubscriber<>(new SubscriberOnNextListener<AuditFlowListBean>() {
            @Override
            public void onNext(AuditFlowListBean auditFlowListBeans) {
                callBack.onSuccess(auditFlowListBeans);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void doAuditNext(Map<String, Object> paramsMap, BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // Same pattern as doAudit, but the map goes to doAuditNext and a ChangeResultBean comes
        // back.
        HttpMethod.getInstance().doAuditNext(new MySubscriber<>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
