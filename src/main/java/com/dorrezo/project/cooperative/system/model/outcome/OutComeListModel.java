/*
 * Fetches a ResultManagerBean through HttpMethod.getResultListData, sending commitMap as the
 * request parameters. A MySubscriber built with mContext wraps a listener that relays the parsed
 * bean to callBack.onSuccess, or the error message to callBack.onFailure.
 */
package com.dorrezo.project.cooperative.system.model.outcome;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ResultManagerBean;
import com.dorrezo.project.cooperative.system.contract.outcome.OutComeListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class OutComeListModel implements OutComeListContract.Model {
    @Override
    public void getOutComeList(Map<String, Object> commitMap, BaseModelCallBack<ResultManagerBean> callBack, Context mContext) {
        // The method returns nothing, so callBack is the only way a result or an error reaches the
        // caller. commitMap is handed over as given.
        HttpMethod.getInstance().getResultListData(new MySubscriber<>(new SubscriberOnNextListener<ResultManagerBean>() {
            @Override
            public void onNext(ResultManagerBean resultManagerBean) {
                callBack.onSuccess(resultManagerBean);

            }

            @Override
            public void onError(String Code, String Msg) {
                // Only Msg reaches the caller and Code is dropped, so callers cannot tell failures
                // apart by code.
                callBack.onFailure(Msg);

            }
        }, mContext), commitMap);

    }
}
