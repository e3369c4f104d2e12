/*
 * Requests revised records. The caller's map goes through the HttpMethod singleton, and the
 * RevisedRecordsBean or the error message returns through the typed callback. No state is kept
 * between calls.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;
import com.dorrezo.project.cooperative.system.contract.RevisedRecordsContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class RevisedRecordsModel implements RevisedRecordsContract.Model {
    @Override
    public void getRevisedRecords(Map<String, Object> map, final BaseModelCallBack<RevisedRecordsBean> callBack, Context context) {
        HttpMethod.getInstance().getRevisedRecords(new MySubscriber<>(new SubscriberOnNextListener<RevisedRecordsBean>() {
            @Override
            public void onNext(RevisedRecordsBean revisedRecordsBean) {
                // The bean is passed through untouched; any unpacking of the records is left to
                // the callback's owner.
                callBack.onSuccess(revisedRecordsBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                // Only the message travels back and Code is discarded.
                callBack.onFailure(Msg);
            }

        }, context), map);
    }
}
