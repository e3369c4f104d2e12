/*
 * Fetches the measurement list. The caller's string map of query parameters goes to getMeasureList
 * on the HttpMethod singleton, and the outcome comes back through the BaseModelCallBack as either
 * the decoded list or an error message.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.MeaesureListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;
import java.util.Map;

/**
 * Model:获取计量列表
 */
public class MeaesureListModel implements MeaesureListContract.Model {
    @Override
    public void getMeasureList(Map<String, String> map, final BaseModelCallBack callBack, Context context) {
        // The callback is a raw type, so the List<MeasureBean> reaches onSuccess without a
        // compile-time type check.
        HttpMethod.getInstance().getMeasureList(new MySubscriber<>(new SubscriberOnNextListener<List<MeasureBean>>() {
            @Override
            public void onNext(List<MeasureBean> result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only Msg is forwarded and Code is dropped, so callers cannot tell failure kinds
                // apart.
                callBack.onFailure(Msg);
            }
        }, context), map);
    }
}
