/*
 * Requests inventory detail rows through HttpMethod and relays the List of InventoryBean, or only
 * the error message, to the caller's callback through a MySubscriber built with the given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;
import java.util.Map;

public class InventoryDetailListModel implements InventoryDetailListContract.Model {
    @Override
    public void getInventoryDetailList(Map<String, Object> paramsMap, BaseModelCallBack<List<InventoryBean>> callBack, Context context) {
        // Uses getMeteringSubsidiary; the list reaches onSuccess as received, with no sorting or
        // filtering.
        HttpMethod.getInstance().getMeteringSubsidiary(new MySubscriber<>(new SubscriberOnNextListener<List<InventoryBean>>() {
            @Override
            public void onNext(List<InventoryBean> o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only the message is forwarded; the code is dropped.
                callBack.onFailure(Msg);
            }
        },context),paramsMap);
    }
}
