/*
 * Reads contract measurement detail and sends a money update through HttpMethod, each time
 * wrapping a listener in a MySubscriber built with the caller's Context. Replies go to onSuccess
 * unchanged, and errors pass only their message to onFailure.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.MaterialsBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeasureDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ContractMeasureDetailModel implements ContractMeasureDetailContract.Model {
    @Override
    public void getContractMeasureDetail(Map<String, Object> paramsMap, BaseModelCallBack<MaterialsBean> callBack, Context context) {
        // The detail is read through getNoMeteringSubsidiary and arrives as a MaterialsBean.
        HttpMethod.getInstance().getNoMeteringSubsidiary(new MySubscriber<>(new SubscriberOnNextListener<MaterialsBean>() {
            @Override
            public void onNext(MaterialsBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), paramsMap);
    }

    @Override
    public void doUpdateMoney(Map<String, Object> paramsMap, BaseModelCallBack<String> callBack, Context context) {
        // The money update answers with a plain String, which goes to onSuccess as received.
        HttpMethod.getInstance().doUpdateMoney(new MySubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // As in the read above, the code is dropped and only Msg is reported.
                callBack.onFailure(Msg);
            }
        }, context), paramsMap);
    }
}
