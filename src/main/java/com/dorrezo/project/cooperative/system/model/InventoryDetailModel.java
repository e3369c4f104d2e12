/*
 * Reads one inventory detail and sends an update of it through HttpMethod, each call wrapping a
 * listener in a MySubscriber built with the caller's Context. Replies go to onSuccess unchanged,
 * and errors pass only their message to onFailure.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class InventoryDetailModel implements InventoryDetailContract.Model {
    @Override
    public void getInventoryDetail(Map<String, Object> paramsMap, BaseModelCallBack<InventoryDetailBean> callBack, Context context) {
        // Maps to getMeterDetail and yields an InventoryDetailBean.
        HttpMethod.getInstance().getMeterDetail(new MySubscriber<>(new SubscriberOnNextListener<InventoryDetailBean>() {
            @Override
            public void onNext(InventoryDetailBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), paramsMap);
    }

    @Override
    public void doUpdateDetail(Map<String, Object> paramsMap, BaseModelCallBack<String> callBack, Context context) {
        // The update goes to doUpdateMeterDetail and answers with a plain String, forwarded as it
        // is.
        HttpMethod.getInstance().doUpdateMeterDetail(new MySubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // As in the read above, the error code is not passed on.
                callBack.onFailure(Msg);
            }
        }, context), paramsMap);
    }
}
