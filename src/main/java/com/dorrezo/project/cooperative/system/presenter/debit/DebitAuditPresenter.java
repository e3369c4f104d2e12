/*
 * Sends a debit audit action built from the caller's map and reports the outcome. The model
 * receives the map and the context. A ChangeResultBean reply is passed to doDebitAuditNext and an
 * error message to doDebitAuditError, each only when a view is set. Success here means only that a
 * reply arrived; reading the bean's contents is left to the view.
 */
package com.dorrezo.project.cooperative.system.presenter.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitAuditContract;
import com.dorrezo.project.cooperative.system.model.debit.DebitAuditModel;

import java.util.Map;

public class DebitAuditPresenter extends BasePresenter<DebitAuditContract.View> implements DebitAuditContract.Presenter{
    DebitAuditModel model = new DebitAuditModel();

    @Override
    public void doDebitAudit(Map<String, Object> map, Context context) {
        model.doDebitAudit(map, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean resultBean) {
                if (mView != null) {
                    mView.doDebitAuditNext(resultBean);

                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.doDebitAuditError(errorInfo);
                }
            }

            // Left empty, so no loading state is cleared here on either path.
            @Override
            public void onFinish() {

            }
        }, context);
    }
}
