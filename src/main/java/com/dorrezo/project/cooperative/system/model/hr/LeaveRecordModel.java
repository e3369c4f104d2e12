/*
 * Fetches a leave record list with caller-built query parameters and passes the
 * LeaveRecordListBean to a callback. The map goes unchanged to HttpMethod.getLeaveRecord, after a
 * MySubscriber created without a Context. onError keeps only the message.
 */
package com.dorrezo.project.cooperative.system.model.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveRecordContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class LeaveRecordModel implements LeaveRecordContract.Model {

    @Override
    public void getRecordList(Map<String, Object> map, final BaseModelCallBack<LeaveRecordListBean> callBack) {
        // The subscriber's type is inferred from the listener, so a change to the listener's bean
        // type must match getLeaveRecord.
        HttpMethod.getInstance().getLeaveRecord(new MySubscriber<>(new SubscriberOnNextListener<LeaveRecordListBean>() {
            @Override
            public void onNext(LeaveRecordListBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }), map);    }
}
