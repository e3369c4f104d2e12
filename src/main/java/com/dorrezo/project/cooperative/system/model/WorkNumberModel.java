/*
 * Fetches a measurement number. The string map is sent through getMeasureNumber on HttpMethod, and
 * the NumberBean or the error message goes back through the callback.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.NumberBean;
import com.dorrezo.project.cooperative.system.contract.WorkNumberContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class WorkNumberModel implements WorkNumberContract.Model {
    @Override
    public void getMeasureNumber(Map<String, String> map, final BaseModelCallBack callBack, Context context) {
        // The callback is a raw type, so the NumberBean reaches onSuccess without a compile-time
        // type check.
        HttpMethod.getInstance().getMeasureNumber(new MySubscriber<>(new SubscriberOnNextListener<NumberBean>() {
            @Override
            public void onNext(NumberBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Code is dropped and only Msg is reported.
                callBack.onFailure(Msg);
            }
        }, context), map);
    }
}
