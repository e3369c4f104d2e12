/*
 * Handles three leave-request actions: loading one request's detail, auditing it and withdrawing
 * it. Each is a single request through the HttpMethod singleton. Unlike most models here, the
 * callback comes first and the params map second, and no Context is passed to MySubscriber.
 * auditApply and withdrawalLeave share the LeaveAuditResultBean reply type, so one result handler
 * can serve both. In every case a failure reaches the caller as the message alone.
 */
package com.dorrezo.project.cooperative.system.model.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditResultBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class LeaveDetailModel implements LeaveDetailContract.Model {
    @Override
    public void getLeaveDetail(final BaseModelCallBack<LeaveDetailBean> callBack, final Map<String, Object> params) {
        // The diamond infers the subscriber's type from the listener, so the listener's generic
        // type must match what getLeaveDetail expects.
        HttpMethod.getInstance().getLeaveDetail(new MySubscriber<>(new SubscriberOnNextListener<LeaveDetailBean>() {
            @Override
            public void onNext(LeaveDetailBean leaveDetailBean) {
                callBack.onSuccess(leaveDetailBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }), params);
    }

    @Override
    public void auditApply(final BaseModelCallBack<LeaveAuditResultBean> callBack, Map<String, Object> params) {
        // params is forwarded untouched, so it must already hold all fields the audit request
        // needs.
        HttpMethod.getInstance().auditApply(new MySubscriber<>(new SubscriberOnNextListener<LeaveAuditResultBean>() {
            @Override
            public void onNext(LeaveAuditResultBean resultBean) {
                callBack.onSuccess(resultBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }), params);
    }

    @Override
    public void withdrawalLeave(final BaseModelCallBack<LeaveAuditResultBean> callBack, Map<String, Object> params) {
        // Same shape as auditApply; only the HttpMethod call differs, and the reply is again a
        // LeaveAuditResultBean.
        HttpMethod.getInstance().withdrawalLeave(new MySubscriber<>(new SubscriberOnNextListener<LeaveAuditResultBean>() {
            @Override
            public void onNext(LeaveAuditResultBean resultBean) {
                callBack.onSuccess(resultBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }), params);
    }
}
