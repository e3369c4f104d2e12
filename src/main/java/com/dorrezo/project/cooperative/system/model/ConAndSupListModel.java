/*
 * Requests the contract-and-supplement list through HttpMethod and relays the
 * ContractAndSupListBean reply, or only the error message, to the caller's callback via a
 * MySubscriber built with the given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupListBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ConAndSupListModel implements ConAndSupListContract.Model {

    @Override
    public void getConAndSupList(Map<String, String> paramsMap, BaseModelCallBack<ContractAndSupListBean> callBack, Context context) {
        // Maps to getContractAndSupList; the String-valued map is passed along unchanged.
        HttpMethod.getInstance().getContractAndSupList(new MySubscriber<>(new SubscriberOnNextListener<ContractAndSupListBean>() {
            @Override
            public void onNext(ContractAndSupListBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only Msg is forwarded to onFailure.
                callBack.onFailure(Msg);
            }
        }, context),paramsMap);
    }
}
