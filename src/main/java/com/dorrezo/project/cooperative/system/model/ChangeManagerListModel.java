/*
 * Requests the change-manager list through HttpMethod and relays the ChangeRequestBean reply, or
 * just the error message, to the given callback by way of a MySubscriber built with the caller's
 * Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ChangeManagerListModel implements ChangeManagerListContract.Model {

    @Override
    public void getChangeManagerList(Map<String, String> paramsMap, BaseModelCallBack<ChangeRequestBean> callBack, Context context) {
        // The String-valued map is handed on unchanged after the subscriber.
        HttpMethod.getInstance().getChangeManagerList(new MySubscriber<>(new SubscriberOnNextListener<ChangeRequestBean>() {
            @Override
            public void onNext(ChangeRequestBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The code is dropped, so onFailure sees only the message.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
