/*
 * Fetches the full company list for the cooperation screens and hands it to a caller-supplied
 * callback. The request goes through the shared HttpMethod singleton. The anonymous listener
 * passes the unwrapped list to onSuccess. On error it passes only the message to onFailure, so the
 * error code never reaches the caller.
 */
package com.dorrezo.project.cooperative.system.model.cooperation;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.AllCompanyContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.List;

public class AllCompanyModel implements AllCompanyContract.Model {

    @Override
    public void getAllCompanyList(final BaseModelCallBack<List<CompanyBean>> callBack) {
        // No Context is given to MySubscriber here, and no request argument follows the
        // subscriber, so the whole list is requested unfiltered.
        HttpMethod.getInstance().getCompanyList(new MySubscriber<HttpResult<List<CompanyBean>>>(new SubscriberOnNextListener<List<CompanyBean>>() {
            @Override
            public void onNext(List<CompanyBean> data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }));
    }
}
