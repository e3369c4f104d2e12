/*
 * Requests the cooperation list with caller-built query parameters and returns the parsed
 * CooperationListBean through a callback. The params map is passed unchanged to HttpMethod, so the
 * caller decides its keys. The subscriber gets the caller's Context, and failures arrive as the
 * message only, without the code.
 */
package com.dorrezo.project.cooperative.system.model.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class CooperationListModel implements CooperationListContract.Model {

    @Override
    public void getCooperationList(Map<String, Object> params, final BaseModelCallBack<CooperationListBean> callback, Context context) {
        // params follows the subscriber, the same subscriber-first argument order used by the
        // other request wrappers in these models.
        HttpMethod.getInstance().getCooperationList(new MySubscriber<HttpResult<CooperationListBean>>(new SubscriberOnNextListener<CooperationListBean>() {
            @Override
            public void onNext(CooperationListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callback.onFailure(Msg);
            }
        },context),params);
    }
}
