/*
 * Loads a VisaListBean through HttpMethod.getVisaListData, sending commitMap as the query. The
 * outcome travels through a MySubscriber listener to the caller's BaseModelCallBack: data to
 * onSuccess, error text to onFailure.
 */
package com.dorrezo.project.cooperative.system.model.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

/**
 * 签证列表
 */
public class VisaListModel implements VisaListContract.Model {
    @Override
    public void getVisaList(Map<String, Object> commitMap, BaseModelCallBack<VisaListBean> callBack, Context mContext) {
        // Nothing is returned from this call; callBack is the only path by which data or an error
        // comes back.
        HttpMethod.getInstance().getVisaListData(new MySubscriber<>(new SubscriberOnNextListener<VisaListBean>() {
            @Override
            public void onNext(VisaListBean visaListBean) {
                callBack.onSuccess(visaListBean);

            }

            @Override
            public void onError(String Code, String Msg) {
                // Only Msg is forwarded and the Code argument is ignored.
                callBack.onFailure(Msg);

            }
        }, mContext), commitMap);

    }
}
