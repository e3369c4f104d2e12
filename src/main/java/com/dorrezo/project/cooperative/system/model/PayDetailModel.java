/*
 * Fetches payment detail. The string parameter map goes to getPayDetail on HttpMethod with a
 * MySubscriber tied to the given Context. The PayDetailBean or the error message is then handed to
 * the callback.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.PayDetailBean;
import com.dorrezo.project.cooperative.system.contract.PayDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class PayDetailModel implements PayDetailContract.Model {
    @Override
    public void getPayDetail(Map<String, String> map, final BaseModelCallBack<PayDetailBean> callBack, Context context) {
        HttpMethod.getInstance().getPayDetail(new MySubscriber<>(new SubscriberOnNextListener<PayDetailBean>() {
            @Override
            public void onNext(PayDetailBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is dropped, which leaves the message as the only failure detail.
                callBack.onFailure(Msg);
            }
        }, context), map);
    }
}
