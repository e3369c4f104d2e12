/*
 * Loads debit list data with caller-built query parameters and hands the DebitListBean to the
 * callback named baseModelCallBack. The request runs through the HttpMethod singleton with a
 * MySubscriber that carries the caller's Context. Failures are reduced to their message string
 * before they reach the caller.
 */
package com.dorrezo.project.cooperative.system.model.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class DebitListModel implements DebitListContract.Model {
    @Override
    public void getDebitList(Map<String, Object> params, final BaseModelCallBack<DebitListBean> baseModelCallBack, Context context) {
        // The params map is forwarded as given, so any paging or filter keys must already be in
        // it.
        HttpMethod.getInstance().getDebitListData(new MySubscriber<HttpResult<DebitListBean>>(new SubscriberOnNextListener<DebitListBean>() {
            @Override
            public void onNext(DebitListBean data) {
                baseModelCallBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                baseModelCallBack.onFailure(Msg);
            }
        },context),params);
    }
}
