/*
 * Handles supplementary agreement data for measurement. One call loads the agreement as a
 * MeasureSupportBean, and the other submits a money update and gets a Boolean back. Both send the
 * caller's map through the HttpMethod singleton and relay success or the error message to their
 * callbacks. The load takes string values, while the update takes arbitrary objects.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.MeasureSupportBean;
import com.dorrezo.project.cooperative.system.contract.SupAgreementContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class SupAgreementModel implements SupAgreementContract.Model {
    @Override
    public void getSupAgreement(Map<String, String> map, BaseModelCallBack<MeasureSupportBean> callBack, Context context) {
        // The load is served by the getSupMeasureList request.
        HttpMethod.getInstance().getSupMeasureList(new MySubscriber<>(new SubscriberOnNextListener<MeasureSupportBean>() {
            @Override
            public void onNext(MeasureSupportBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), map);
    }

    @Override
    public void doUpdateMoney(Map<String, Object> map, BaseModelCallBack<Boolean> callBack, Context context) {
        // doUpdateMoney is served by doUpdateSupplementAgreement. The Boolean is passed through as
        // returned, and a false value still arrives through onSuccess.
        HttpMethod.getInstance().doUpdateSupplementAgreement(new MySubscriber<>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Code is dropped, so only the message is reported on failure.
                callBack.onFailure(Msg);
            }
        }, context), map);
    }
}
