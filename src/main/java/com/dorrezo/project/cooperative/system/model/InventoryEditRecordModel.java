/*
 * Requests the edit record through HttpMethod.getUpdateRecord and relays the EditRecordBean reply,
 * or only the error message, to the caller's callback via a MySubscriber built with the given
 * Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.EditRecordBean;
import com.dorrezo.project.cooperative.system.contract.InventoryEditRecordContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class InventoryEditRecordModel implements InventoryEditRecordContract.Model {
    @Override
    public void getEditRecord(Map<String, Object> paramsMap, BaseModelCallBack<EditRecordBean> callBack,Context context) {
        // The map is handed on unchanged after the subscriber.
        HttpMethod.getInstance().getUpdateRecord(new MySubscriber<>(new SubscriberOnNextListener<EditRecordBean>() {
            @Override
            public void onNext(EditRecordBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The code is dropped; onFailure sees just the message.
                callBack.onFailure(Msg);
            }
        },context),paramsMap);
    }
}
