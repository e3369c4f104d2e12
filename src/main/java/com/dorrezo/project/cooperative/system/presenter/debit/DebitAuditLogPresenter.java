/*
 * Fetches a debit audit log for the caller's query map and passes the result to the view. The map
 * and the Android context go to the model unchanged. On success the parsed list bean goes to
 * getDebitAuditLogNext, and on failure the error text goes to getDebitAuditLogError. Either reply
 * is dropped when no view is set.
 */
package com.dorrezo.project.cooperative.system.presenter.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditLogContract;
import com.dorrezo.project.cooperative.system.model.debit.DebitAuditLogModel;

import java.util.Map;

public class DebitAuditLogPresenter extends BasePresenter<DebitAuditLogContract.View> implements DebitAuditLogContract.Presenter{
    DebitAuditLogModel model = new DebitAuditLogModel();

    @Override
    public void getDebitAuditLog(Map<String, Object> map, Context context) {
        model.getDebitAuditLog(map, new BaseModelCallBack<DebitAuditListBean>() {
            @Override
            public void onSuccess(DebitAuditListBean visaAuditLogBean) {
                if (mView != null) {
                    mView.getDebitAuditLogNext(visaAuditLogBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.getDebitAuditLogError(errorInfo);
                }
            }

            // Nothing runs after either outcome, so the view gets exactly one callback per
            // request, or none when it is unset.
            @Override
            public void onFinish() {

            }
        }, context);
    }
}
