/*
 * Requests the change-measure list through HttpMethod and relays the ChangeMeasureBean reply, or
 * only the error message, to the given callback by way of a MySubscriber built with the caller's
 * Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasureBean;
import com.dorrezo.project.cooperative.system.contract.ChangeMeasureContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ChangeMeasureListModel implements ChangeMeasureContract.Model {

    @Override
    public void getChangeMeasureList(Map<String, String> paramsMap, BaseModelCallBack<ChangeMeasureBean> callBack, Context context) {
        // The String-valued map is passed through as is; nothing here checks its keys.
        HttpMethod.getInstance().getChangeMeasureList(new MySubscriber<>(new SubscriberOnNextListener<ChangeMeasureBean>() {
            @Override
            public void onNext(ChangeMeasureBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only the message goes to the callback; the code is dropped.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
