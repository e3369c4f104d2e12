/*
 * Loads one cooperation message by postId, and separately sends a read request for a message, each
 * as its own call over the HttpMethod singleton. Both methods wrap a listener in a MySubscriber
 * built with the caller's Context and pass the postId as the only request argument. The class
 * keeps no state, so the two methods can be called in any order. Results arrive through the
 * callback, and failures arrive as the message string alone.
 */
package com.dorrezo.project.cooperative.system.model.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

public class CooperationDetailModel implements CooperationDetailContract.Model {

    @Override
    public void getMessageDetail(String postId, final BaseModelCallBack<CooperationDetailBean> callBack,Context context) {
        // On success the whole CooperationDetailBean is forwarded. The Code argument of onError is
        // ignored, so callers cannot tell failures apart by code.
        HttpMethod.getInstance().getCooperationMessageDetail(new MySubscriber<HttpResult<CooperationDetailBean>>(new SubscriberOnNextListener<CooperationDetailBean>() {
            @Override
            public void onNext(CooperationDetailBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        },context),postId);
    }

    @Override
    public void doRead(String postId, final BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // Same shape as getMessageDetail, but the reply is typed as a ChangeResultBean instead of
        // the detail bean.
        HttpMethod.getInstance().doReadMessage(new MySubscriber<HttpResult<ChangeResultBean>>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        },context),postId);
    }
}
