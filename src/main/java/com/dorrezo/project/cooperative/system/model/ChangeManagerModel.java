/*
 * Requests change-manager data through HttpMethod and hands the ChangeManagerBean reply, or only
 * the error message, to the caller's callback through a MySubscriber built with the given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ChangeManagerModel implements ChangeManagerContract.Model {

    @Override
    public void getChangeManager(Map<String, String> paramsMap, BaseModelCallBack<ChangeManagerBean> callBack, Context context) {
        // The map is passed unchanged as the second argument, after the subscriber.
        HttpMethod.getInstance().getChangeManager(new MySubscriber<>(new SubscriberOnNextListener<ChangeManagerBean>() {
            @Override
            public void onNext(ChangeManagerBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is not passed on; only Msg reaches onFailure.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

}
