/*
 * Requests one contract-and-supplement detail through HttpMethod and relays the ContractAndSupBean
 * reply, or only the error message, to the caller's callback via a MySubscriber built with the
 * given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupDetailContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ConAndSupDetailModel implements ConAndSupDetailContract.Model {

    @Override
    public void getConAndSupDetail(Map<String, String> paramsMap, BaseModelCallBack<ContractAndSupBean> callBack, Context context) {
        // Maps to getContractAndSupDetail; the reply reaches onSuccess exactly as received.
        HttpMethod.getInstance().getContractAndSupDetail(new MySubscriber<>(new SubscriberOnNextListener<ContractAndSupBean>() {
            @Override
            public void onNext(ContractAndSupBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is discarded, so onFailure gets the message alone.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }

}
