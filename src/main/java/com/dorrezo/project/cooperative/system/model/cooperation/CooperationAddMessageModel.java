/*
 * Posts a new cooperation message with file parts and form fields, and reports the server's
 * ChangeResultBean through a callback. The call goes through the HttpMethod singleton, which takes
 * the subscriber first, then the parts, then the params. Failures reach the caller as the message
 * text alone; the error code is dropped in onError.
 */
package com.dorrezo.project.cooperative.system.model.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationAddMessageContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class CooperationAddMessageModel implements CooperationAddMessageContract.Model {

    @Override
    public void addMessage(Map<String, Object> params, List<MultipartBody.Part> parts, final BaseModelCallBack<ChangeResultBean> callBack, Context context) {
        // The Context goes to MySubscriber, not to HttpMethod, and the trailing arguments are
        // parts then params, the reverse of addMessage's own parameter order.
        HttpMethod.getInstance().addCooperationMessage(new MySubscriber<HttpResult<ChangeResultBean>>(new SubscriberOnNextListener<ChangeResultBean>() {
            @Override
            public void onNext(ChangeResultBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), parts, params);
    }
}
