/*
 * Fetches an audit log through the model using a map supplied by the caller, then forwards the
 * list bean on success or the error text on failure to the view. The presenter keeps no paging or
 * other state, and onFinish is empty.
 */
package com.dorrezo.project.cooperative.system.presenter.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaAuditLogContract;
import com.dorrezo.project.cooperative.system.model.visa.VisaAuditLogModel;

import java.util.Map;

public class VisaAuditLogPresenter extends BasePresenter<VisaAuditLogContract.View> implements VisaAuditLogContract.Presenter {
    VisaAuditLogModel model = new VisaAuditLogModel();
    @Override
    public void getVisaAuditLog(Map<String, Object> map, Context context) {
        model.getVisaAuditLog(map, new BaseModelCallBack<VisaAuditListBean>() {
            @Override
            public void onSuccess(VisaAuditListBean visaAuditLogBean) {
                // The null check skips delivery when no view is attached.
                if (mView != null){
                    mView.getVisaAuditLogNext(visaAuditLogBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getVisaAuditLogError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
