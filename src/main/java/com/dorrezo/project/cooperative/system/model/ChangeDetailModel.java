/*
 * Sends the change-detail screen's read request and its two update requests through HttpMethod,
 * reporting each outcome to a BaseModelCallBack. Every call wraps a listener in a MySubscriber
 * built with the caller's Context; onNext hands the typed reply to onSuccess, and onError passes
 * only the message to onFailure. The read takes a String-valued map, while both updates take
 * Object-valued maps.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.ChangeDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ChangeDetailModel implements ChangeDetailContract.Model {

    @Override
    public void getChangeDetail(Map<String, String> paramsMap, BaseModelCallBack<ChangeDetailBean> callBack, Context context) {
        // The ChangeDetailBean is forwarded without any check of its content.
        HttpMethod.getInstance().getChangeDetail(new MySubscriber<>(new SubscriberOnNextListener<ChangeDetailBean>() {
            @Override
            public void onNext(ChangeDetailBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is discarded; only Msg goes on.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void doUpdateMoney(Map<String, Object> paramsMap, BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // Goes to doUpdateChangeMoney and answers with a ChangeResultBean.
        HttpMethod.getInstance().doUpdateChangeMoney(new MySubscriber<>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

    @Override
    public void doUpdateProp(Map<String, Object> paramsMap, BaseModelCallBack<ChangeResult2Bean> callBack, Context context) {
        // Unlike the money update, this one yields a ChangeResult2Bean, so its callback must be
        // typed to that bean.
        HttpMethod.getInstance().doUpdateChangeProp(new MySubscriber<>(new SubscriberOnNextListener<ChangeResult2Bean>() {
            @Override
            public void onNext(ChangeResult2Bean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
