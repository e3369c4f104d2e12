/*
 * Drives a measurement audit screen with two requests on one model. getAuditList loads a
 * MeasureAuditBean, and doAudit sends Object-valued parameters and gets back a String. Both
 * forward their parameters and context to the model and route the outcome to paired success and
 * error methods on the view. Both read the mView field directly. The two calls are independent, so
 * reloading the list after doAudit is left to the caller.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MeasureAuditBean;
import com.dorrezo.project.cooperative.system.contract.MeasureAuditContract;
import com.dorrezo.project.cooperative.system.model.MeasureAuditModel;

import java.util.Map;

public class MeasureAuditPresenter extends BasePresenter<MeasureAuditContract.View> implements MeasureAuditContract.Presenter{

    MeasureAuditModel model = new MeasureAuditModel();

    @Override
    public void getAuditList(Map<String, Object> params, Context context) {
        model.getAuditList(params, new BaseModelCallBack<MeasureAuditBean>() {
            @Override
            public void onSuccess(MeasureAuditBean auditBeans) {
                if (mView != null){
                    mView.getAuditListNext(auditBeans);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getAuditListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }

    /**
     * The String result is passed to doAuditSuccess unchanged; no list refresh is triggered here.
     */
    @Override
    public void doAudit(Map<String, Object> params, Context context) {
        model.doAudit(params, new BaseModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null){
                    mView.doAuditSuccess(result);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.doAuditError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
