/*
 * Requests the contract list for measurement through HttpMethod and passes the
 * ContractMeasurementBean reply, or only the error message, to the caller's callback through a
 * MySubscriber built with the given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ContractMeasurementBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeaesureListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class ContractMeaesureListModel implements ContractMeaesureListContract.Model {
    @Override
    public void getContractList(Map<String, String> paramsMap, BaseModelCallBack callBack, Context context) {
        HttpMethod.getInstance().getContractList(new MySubscriber<>(new SubscriberOnNextListener<ContractMeasurementBean>() {
            @Override
            public void onNext(ContractMeasurementBean requirementBeans) {
                callBack.onSuccess(requirementBeans);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The error code is dropped; only the message reaches onFailure.
                callBack.onFailure(Msg);
            }
        }, context), paramsMap);
    }
}
