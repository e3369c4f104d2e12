/*
 * Fetches a list of VisaCheckUserBean through HttpMethod.getVisaCheckUserList, with commitMap as
 * the parameters. A MySubscriber built with mContext wraps a listener that gives the list to
 * callBack.onSuccess, or the error message to callBack.onFailure.
 */
package com.dorrezo.project.cooperative.system.model.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaNextPersonContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;
import java.util.Map;

public class VisaNextPersonModel implements VisaNextPersonContract.Model {
    @Override
    public void getVisaPerson(Map<String, Object> commitMap, BaseModelCallBack<List<VisaCheckUserBean>> callBack, Context mContext) {
        HttpMethod.getInstance().getVisaCheckUserList(new MySubscriber<>(new SubscriberOnNextListener<List<VisaCheckUserBean>>() {
            @Override
            public void onNext(List<VisaCheckUserBean> auditLandPersonBeans) {
                // Whatever list arrives is passed on as is, with no copying or filtering, so an
                // empty list reaches the caller unchanged.
                callBack.onSuccess(auditLandPersonBeans);

            }

            @Override
            public void onError(String Code, String Msg) {
                // The Code value is discarded; callers receive only the message.
                callBack.onFailure(Msg);

            }
        }, mContext), commitMap);

    }
}
