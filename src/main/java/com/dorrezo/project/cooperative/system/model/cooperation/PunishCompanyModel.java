/*
 * Retrieves the company list that the punish-company request returns for one project and forwards
 * it to a callback. Only projectId is sent besides the subscriber, and the caller's Context goes
 * into MySubscriber. On success the list is passed on as received. On error the code is dropped
 * and only the message reaches onFailure.
 */
package com.dorrezo.project.cooperative.system.model.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.PunishCompanyContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;

public class PunishCompanyModel implements PunishCompanyContract.Model {

    @Override
    public void getPunishCompanyList(String projectId, final BaseModelCallBack<List<CompanyBean>> callBack, Context context) {
        // projectId travels as a single string argument rather than inside a params map as in the
        // list models.
        HttpMethod.getInstance().getPunishCompanyList(new MySubscriber<HttpResult<List<CompanyBean>>>(new SubscriberOnNextListener<List<CompanyBean>>() {
            @Override
            public void onNext(List<CompanyBean> data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context),projectId);
    }
}
