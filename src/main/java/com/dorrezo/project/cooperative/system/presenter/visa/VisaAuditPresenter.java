/*
 * Submits an audit action with caller-supplied parameters through the model and reports the
 * outcome to the view: the result bean on success, the message on failure. The presenter holds
 * nothing besides the model, and the finish callback is empty.
 */
package com.dorrezo.project.cooperative.system.presenter.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditContract;
import com.dorrezo.project.cooperative.system.model.visa.VisaAuditModel;

import java.util.Map;

public class VisaAuditPresenter extends BasePresenter<VisaAuditContract.View> implements VisaAuditContract.Presenter {
    VisaAuditModel model = new VisaAuditModel();
    @Override
    public void doVisaAudit(Map<String, Object> map, Context context) {
        model.doVisaAudit(map, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean resultBean) {
                // The result reaches the view only while one is attached; otherwise it is
                // discarded.
                if (mView != null){
                    mView.doVisaAuditNext(resultBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.doVisaAuditError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
