/*
 * Loads one metering record. The caller's map is sent through getMeteringRecord on the HttpMethod
 * singleton, and the resulting MeasureRecordBean or error message goes to the callback. The class
 * holds no state, so each call stands alone.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.MeasureRecordBean;
import com.dorrezo.project.cooperative.system.contract.MeasureRecordContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class MeasureRecordModel implements MeasureRecordContract.Model {
    @Override
    public void getMeasureRecord(Map<String, Object> map, BaseModelCallBack<MeasureRecordBean> callBack, Context context) {
        // The Context is given to MySubscriber, not to the request, so it never becomes one of the
        // request parameters.
        HttpMethod.getInstance().getMeteringRecord(new MySubscriber<>(new SubscriberOnNextListener<MeasureRecordBean>() {
            @Override
            public void onNext(MeasureRecordBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Code is ignored, so callers receive only the message string.
                callBack.onFailure(Msg);
            }
        }, context), map);

    }
}
